/*
 * Sends a login or registration request string to the server and returns a LiveData that later
 * carries the answer. Each method builds the network service from the app's Retrofit instance and
 * enqueues the call. It then returns its MutableLiveData at once, still empty, and the callback
 * fills it later. On success it stores the user through insertUpdate, saves the user id and token
 * through Utility, and adds the token to the request header before publishing the result. Every
 * other path publishes a response whose success is false, carrying the error text where one is
 * available.
 */
package com.cynorel.ahmed.trydane.database.respository;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cynorel.ahmed.trydane.app.App;
import com.cynorel.ahmed.trydane.database.entities.LoginRegisterResponse;
import com.cynorel.ahmed.trydane.database.network.UserNetwork;
import com.cynorel.ahmed.trydane.utils.Utility;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserRepository extends BaseRepository {

    /**
     * The returned LiveData has no value until a callback runs, so callers must observe it rather
     * than read it at once. Each call builds a new service and a new LiveData, so observers of an
     * earlier call receive nothing from this one.
     */
    public static LiveData<LoginRegisterResponse> login(String request){
        UserNetwork userNetwork = App.getRetrofit().create(UserNetwork.class);
        MutableLiveData<LoginRegisterResponse> mutableLiveData = new MutableLiveData<>();
        Call<LoginRegisterResponse> call = userNetwork.login(request);
        call.enqueue(new Callback<LoginRegisterResponse>() {
            @Override
            public void onResponse(Call<LoginRegisterResponse> call, Response<LoginRegisterResponse> response) {
                // isSuccessful covers only 2xx statuses, and a 2xx body can still report success
                // false, which the inner check handles.
                if (response.isSuccessful()){
                    LoginRegisterResponse result = response.body();
                    // The stores run before setValue so that an observer reacting to the result
                    // already finds the user id saved and the token in the header.
                    if (result.success){
                        insertUpdate(result.user);
                        Utility.saveUserId(result.user.id);
                        Utility.saveToken(result.token);
                        Utility.addTokenToHeader(result.token);
                        mutableLiveData.setValue(result);
                    }
                    else {
                        // A fresh object is published instead of the server's body, so any message
                        // the server sent is dropped and observers see only success false with no
                        // user or token.
                        LoginRegisterResponse failedResponse = new LoginRegisterResponse();
                        failedResponse.success = false;
                        failedResponse.token = null;
                        failedResponse.user = null;
                        mutableLiveData.setValue(failedResponse);
                    }
                }
                else {
                    // For non-2xx statuses Retrofit leaves body null and puts the raw payload in
                    // errorBody, whose text is logged and passed on as the message.
                    ResponseBody responseBody = response.errorBody();
                    try {
                        // the body can only be consumed once
                        String errorMessage = responseBody.string();
                        Log.e("UserLogin", errorMessage);
                        mutableLiveData.setValue(new LoginRegisterResponse(false, null, null, errorMessage));
                    } catch (IOException e) {
                        Log.e("UserLoginIOExp", e.getMessage());
                        mutableLiveData.setValue(new LoginRegisterResponse(false, null, null, e.getMessage()));
                        e.printStackTrace();
                    }
                }
            }

            // onFailure runs when no HTTP response arrived at all, for example with no network or
            // a conversion error. String.valueOf turns a null message into the text null for the
            // log.
            @Override
            public void onFailure(Call<LoginRegisterResponse> call, Throwable t) {
                Log.e("UserLogin", String.valueOf(t.getMessage()));
                mutableLiveData.setValue(new LoginRegisterResponse(false, null, null, t.getMessage()));
                t.printStackTrace();
            }
        });
        return mutableLiveData;
    }

    /**
     * Follows login step for step and differs only in the endpoint called, the log tags and the
     * order of the token and id saves.
     */
    public static LiveData<LoginRegisterResponse> register(String request){
        UserNetwork userNetwork = App.getRetrofit().create(UserNetwork.class);
        MutableLiveData<LoginRegisterResponse> mutableLiveData = new MutableLiveData<>();
        Call<LoginRegisterResponse> call = userNetwork.register(request);
        call.enqueue(new Callback<LoginRegisterResponse>() {
            @Override
            public void onResponse(Call<LoginRegisterResponse> call, Response<LoginRegisterResponse> response) {
                if (response.isSuccessful()){
                    LoginRegisterResponse result = response.body();
                    if (result.success){
                        // As in login, the user, id and token are stored and the token is added
                        // to the header before setValue, so observers may start authenticated
                        // calls right away.
                        insertUpdate(result.user);
                        Utility.saveToken(result.token);
                        Utility.saveUserId(result.user.id);
                        Utility.addTokenToHeader(result.token);
                        mutableLiveData.setValue(result);
                    }
                    else {
                        LoginRegisterResponse failedResponse = new LoginRegisterResponse();
                        failedResponse.success = false;
                        failedResponse.token = null;
                        failedResponse.user = null;
                        mutableLiveData.setValue(failedResponse);
                    }
                } else {
                    ResponseBody responseBody = response.errorBody();
                    try {
                        // the body can only be consumed once
                        String errorMessage = responseBody.string();
                        Log.e("UserRegister", errorMessage);
                        mutableLiveData.setValue(new LoginRegisterResponse(false, null, null, errorMessage));
                    } catch (IOException e) {
                        Log.e("UserRegisterIOExp", e.getMessage());
                        mutableLiveData.setValue(new LoginRegisterResponse(false, null, null, e.getMessage()));
                        e.printStackTrace();
                    }
                }
            }

            // As in login, the published failure carries the throwable's message, which may be
            // null.
            @Override
            public void onFailure(Call<LoginRegisterResponse> call, Throwable t) {
                Log.e("UserRegisterRepository", String.valueOf(t.getMessage()));
                mutableLiveData.setValue(new LoginRegisterResponse(false, null, null, t.getMessage()));
                t.printStackTrace();
            }
        });
        // Returned before the request completes, and the value arrives later through one of the
        // callbacks.
        return mutableLiveData;
    }
}
