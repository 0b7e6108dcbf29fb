/*
 * Loads a user's bills from the local database when offline or from the server when online,
 * writing server results into the database, and posts new bills to the server. getByUserId returns
 * a LiveData of a RepositoryTuple pairing the bill list's LiveData with a GenericResponse status
 * LiveData; it is set at once on the offline branch and only after the server answers or the call
 * fails on the other. addByUserId has no offline branch and reports only a status.
 */
package com.cynorel.ahmed.trydane.database.respository;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cynorel.ahmed.trydane.app.App;
import com.cynorel.ahmed.trydane.database.entities.Bill;
import com.cynorel.ahmed.trydane.database.entities.GenericResponse;
import com.cynorel.ahmed.trydane.database.entities.RepositoryTuple;
import com.cynorel.ahmed.trydane.database.network.BillNetwork;
import com.cynorel.ahmed.trydane.listener.BaseCallback;
import com.cynorel.ahmed.trydane.utils.Utility;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class BillRepository extends BaseRepository {

    /**
     * On the network branch the outer LiveData stays empty until a callback runs, so observers see
     * nothing until then.
     */
    public static LiveData<RepositoryTuple<LiveData<List<Bill>>, LiveData<GenericResponse>>> getByUserId(int userId) {
        MutableLiveData<RepositoryTuple<LiveData<List<Bill>>, LiveData<GenericResponse>>> repositoryTupleMutableLiveData = new MutableLiveData<>();
        MutableLiveData<GenericResponse> genericResponseLiveData = new MutableLiveData<>();

        // Offline, setValue runs right here, so this must be called on the main thread.
        if (!Utility.isNetworkAvailable()) {
            LiveData<List<Bill>> bills = App.getAppDatabase().billDao().getByUserId(userId);
            // A third argument of false marks the offline status; all network outcomes pass true.
            genericResponseLiveData.setValue(new GenericResponse(true, null, false));
            repositoryTupleMutableLiveData.setValue(new RepositoryTuple<>(bills, genericResponseLiveData));
        } else {
            // Only the success branch fills this list LiveData; on errors the tuple still carries
            // it, with no value.
            MutableLiveData<List<Bill>> billsNetworkLiveData = new MutableLiveData<>();

            // enqueue returns at once; the callback fires later with the reply or the failure.
            App.getRetrofit().create(BillNetwork.class).getByUserId(userId).enqueue(new BaseCallback<List<Bill>>() {
                @Override
                public void onResponse(Call<List<Bill>> call, Response<List<Bill>> response) {
                    super.onResponse(call, response);

                    if (response.isSuccessful()) {
                        List<Bill> bills = response.body();
                        billsNetworkLiveData.setValue(bills);
                        // Inner values are set before the tuple, so the tuple's observers find
                        // them ready.
                        genericResponseLiveData.setValue(new GenericResponse(true, null, true));
                        // Error replies publish the tuple too, with their failed status.
                        repositoryTupleMutableLiveData.setValue(new RepositoryTuple<>(billsNetworkLiveData, genericResponseLiveData));
                        // The cache write through insertUpdate starts only after the result is
                        // published.
                        insertUpdate(bills.toArray(new Bill[0]));
                    } else {
                        ResponseBody errorBody = response.errorBody();
                        try {
                            // string() consumes the error body; its text is logged and becomes the
                            // status message.
                            String errorMessage = errorBody.string();
                            Log.e("GetBillByUser", errorMessage);
                            genericResponseLiveData.setValue(new GenericResponse(false, errorMessage, true));
                        } catch (IOException ioException) {
                            Log.e("BillRepositoryIOExp", ioException.getMessage());
                            genericResponseLiveData.setValue(new GenericResponse(false, ioException.getMessage(), true));
                            ioException.printStackTrace();
                        }
                        repositoryTupleMutableLiveData.setValue(new RepositoryTuple<>(billsNetworkLiveData, genericResponseLiveData));
                    }
                }

                @Override
                public void onFailure(Call<List<Bill>> call, Throwable t) {
                    Log.e("BillRepository", String.valueOf(t.getMessage()));
                    // Transport failures land here and yield a failed status carrying the
                    // throwable's message.
                    genericResponseLiveData.setValue(new GenericResponse(false, t.getMessage(), true));
                    repositoryTupleMutableLiveData.setValue(new RepositoryTuple<>(billsNetworkLiveData, genericResponseLiveData));
                    t.printStackTrace();
                }
            });
        }

        return repositoryTupleMutableLiveData;
    }

    /**
     * Unlike getByUserId, there is no offline branch; the value always comes from the server call
     * or its failure.
     */
    public static LiveData<GenericResponse> addByUserId(List<Bill> bills, int userId) {
        MutableLiveData<GenericResponse> mutableLiveDataGenericResponse = new MutableLiveData<>();

        App.getRetrofit().create(BillNetwork.class).addBill(userId, bills).enqueue(new BaseCallback<GenericResponse>() {
            @Override
            public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                super.onResponse(call, response);

                if (response.isSuccessful()) {
                    GenericResponse genericResponse = response.body();
                    // On success the server's own GenericResponse is passed through unchanged.
                    mutableLiveDataGenericResponse.setValue(genericResponse);
                } else {
                    ResponseBody errorBody = response.errorBody();
                    try {
                        String errorMessage = errorBody.string();
                        Log.e("GetBillByUser", errorMessage);
                        // Errors use the two-argument GenericResponse constructor, unlike the
                        // three-argument form in getByUserId.
                        mutableLiveDataGenericResponse.setValue(new GenericResponse(false, errorMessage));
                    } catch (IOException ioException) {
                        Log.e("BillRepositoryIOExp", ioException.getMessage());
                        mutableLiveDataGenericResponse.setValue(new GenericResponse(false, ioException.getMessage()));
                        ioException.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable t) {
                Log.e("BillRepository", String.valueOf(t.getMessage()));
                mutableLiveDataGenericResponse.setValue(new GenericResponse(false, t.getMessage()));
                t.printStackTrace();
            }
        });

        return mutableLiveDataGenericResponse;
    }
}
