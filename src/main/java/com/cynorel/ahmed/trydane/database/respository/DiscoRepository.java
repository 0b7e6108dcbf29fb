/*
 * Fetches every Disco, from the local database when offline or from the server when online, and on
 * success writes server results back to the database. The returned LiveData holds a
 * RepositoryTuple of the list LiveData and a GenericResponse status LiveData; offline it is set
 * before returning, online only once the server answers or the call fails.
 */
package com.cynorel.ahmed.trydane.database.respository;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cynorel.ahmed.trydane.app.App;
import com.cynorel.ahmed.trydane.database.entities.Disco;
import com.cynorel.ahmed.trydane.database.entities.GenericResponse;
import com.cynorel.ahmed.trydane.database.entities.RepositoryTuple;
import com.cynorel.ahmed.trydane.database.network.DiscoNetwork;
import com.cynorel.ahmed.trydane.listener.BaseCallback;
import com.cynorel.ahmed.trydane.utils.Utility;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class DiscoRepository extends BaseRepository {

    public static LiveData<RepositoryTuple<LiveData<List<Disco>>, LiveData<GenericResponse>>> getAll() {
        MutableLiveData<RepositoryTuple<LiveData<List<Disco>>, LiveData<GenericResponse>>> repositoryTupleMutableLiveData = new MutableLiveData<>();
        MutableLiveData<GenericResponse> genericResponseLiveData = new MutableLiveData<>();

        // Offline, every value is set synchronously, so the call must come from the main thread.
        if (!Utility.isNetworkAvailable()) {
            LiveData<List<Disco>> discos = App.getAppDatabase().discoDao().getAll();
            // false as the third argument marks the offline status; every network outcome passes
            // true.
            genericResponseLiveData.setValue(new GenericResponse(true, null, false));
            repositoryTupleMutableLiveData.setValue(new RepositoryTuple<>(discos, genericResponseLiveData));
        } else {
            // Filled only on success; error outcomes publish the tuple with this still unset.
            MutableLiveData<List<Disco>> discosNetworkLiveData = new MutableLiveData<>();

           App.getRetrofit().create(DiscoNetwork.class).getAll().enqueue(new BaseCallback<List<Disco>>() {
               @Override
               public void onResponse(Call<List<Disco>> call, Response<List<Disco>> response) {
                   // BaseCallback's onResponse runs first, before the reply is examined.
                   super.onResponse(call, response);

                   if (response.isSuccessful()) {
                       List<Disco> discos = response.body();
                       discosNetworkLiveData.setValue(discos);
                       genericResponseLiveData.setValue(new GenericResponse(true, null, true));
                       // Until this runs, observers of the returned LiveData get nothing; a
                       // failure publishes the tuple with its failed status.
                       repositoryTupleMutableLiveData.setValue(new RepositoryTuple<>(discosNetworkLiveData, genericResponseLiveData));
                       // The cache write through insertUpdate starts only after the tuple is
                       // published.
                       insertUpdate(discos.toArray(new Disco[0]));
                   } else {
                       ResponseBody errorBody = response.errorBody();
                       try {
                           // string() consumes the error body, so it is read once; its text is
                           // logged and becomes the status message.
                           String errorMessage = errorBody.string();
                           Log.e("GetDiscos", errorMessage);
                           genericResponseLiveData.setValue(new GenericResponse(false, errorMessage, true));
                       } catch (IOException ioException) {
                           // When the error body can't be read, the exception's message becomes
                           // the status message instead.
                           Log.e("DiscoRepositoryIOExp", ioException.getMessage());
                           genericResponseLiveData.setValue(new GenericResponse(false, ioException.getMessage(), true));
                           ioException.printStackTrace();
                       }
                       repositoryTupleMutableLiveData.setValue(new RepositoryTuple<>(discosNetworkLiveData, genericResponseLiveData));
                   }
               }

               @Override
               public void onFailure(Call<List<Disco>> call, Throwable t) {
                   // String.valueOf keeps the log call from receiving null when the throwable has
                   // no message.
                   Log.e("DiscoRepository", String.valueOf(t.getMessage()));
                   genericResponseLiveData.setValue(new GenericResponse(false, t.getMessage(), true));
                   repositoryTupleMutableLiveData.setValue(new RepositoryTuple<>(discosNetworkLiveData, genericResponseLiveData));
                   t.printStackTrace();
               }
           });
        }

        return repositoryTupleMutableLiveData;
    }
}
