/*
 * Loads the load-shedding list for a bill, from the local database when offline or from the server
 * when online. Server results are published first and then handed to BaseRepository.sync, which,
 * unlike the insertUpdate used by the other repositories, runs the insert-update-delete operation.
 * The returned LiveData holds a RepositoryTuple of the list LiveData and a GenericResponse status
 * LiveData, set at once offline and only after the server answers online.
 */
package com.cynorel.ahmed.trydane.database.respository;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cynorel.ahmed.trydane.app.App;
import com.cynorel.ahmed.trydane.database.entities.GenericResponse;
import com.cynorel.ahmed.trydane.database.entities.LoadShedding;
import com.cynorel.ahmed.trydane.database.entities.RepositoryTuple;
import com.cynorel.ahmed.trydane.database.network.LoadSheddingNetwork;
import com.cynorel.ahmed.trydane.listener.BaseCallback;
import com.cynorel.ahmed.trydane.utils.Utility;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class LoadSheddingRepository extends BaseRepository {

    /**
     * Observers of the result see nothing on the network branch until a callback runs.
     */
    public static LiveData<RepositoryTuple<LiveData<List<LoadShedding>>, LiveData<GenericResponse>>> getLoadSheddingByBillId(int billId) {
        MutableLiveData<RepositoryTuple<LiveData<List<LoadShedding>>, LiveData<GenericResponse>>> repositoryTupleMutableLiveData = new MutableLiveData<>();
        MutableLiveData<GenericResponse> genericResponseLiveData = new MutableLiveData<>();

        // The offline branch calls setValue synchronously, so this must be called on the main
        // thread.
        if (!Utility.isNetworkAvailable()) {
            LiveData<List<LoadShedding>> loadShedding = App.getAppDatabase().loadSheddingDao().getByBillId(billId);
            // A third argument of false marks the offline status; each network outcome passes
            // true.
            genericResponseLiveData.setValue(new GenericResponse(true, null, false));
            repositoryTupleMutableLiveData.setValue(new RepositoryTuple<>(loadShedding, genericResponseLiveData));
        } else {
            // Only a successful reply gives this a value.
            MutableLiveData<List<LoadShedding>> loadSheddingsNetworkLiveData = new MutableLiveData<>();

            App.getRetrofit().create(LoadSheddingNetwork.class).getLoadSheddingByBillId(billId).enqueue(new BaseCallback<List<LoadShedding>>() {
                @Override
                public void onResponse(Call<List<LoadShedding>> call, Response<List<LoadShedding>> response) {
                    super.onResponse(call, response);

                    if (response.isSuccessful()) {
                        List<LoadShedding> loadSheddings = response.body();
                        // The list and status are set before the tuple, so its observers find both
                        // filled.
                        loadSheddingsNetworkLiveData.setValue(loadSheddings);
                        genericResponseLiveData.setValue(new GenericResponse(true, null, true));
                        // Errors publish the tuple too, with their failed status.
                        repositoryTupleMutableLiveData.setValue(new RepositoryTuple<>(loadSheddingsNetworkLiveData, genericResponseLiveData));
                        // sync starts after publishing, so the cache update comes after the
                        // result.
                        sync(loadSheddings.toArray(new LoadShedding[0]));
                    } else {
                        ResponseBody errorBody = response.errorBody();
                        try {
                            // string() consumes the error body; its text is logged and carried in
                            // the status.
                            String errorMessage = errorBody.string();
                            Log.e("GetLoadSheddings", errorMessage);
                            genericResponseLiveData.setValue(new GenericResponse(false, errorMessage, true));
                        } catch (IOException ioException) {
                            // If the body can't be read, the exception's message is reported
                            // instead.
                            Log.e("LoadShedRepoIOExp", ioException.getMessage());
                            genericResponseLiveData.setValue(new GenericResponse(false, ioException.getMessage(), true));
                            ioException.printStackTrace();
                        }
                        repositoryTupleMutableLiveData.setValue(new RepositoryTuple<>(loadSheddingsNetworkLiveData, genericResponseLiveData));
                    }
                }

                @Override
                public void onFailure(Call<List<LoadShedding>> call, Throwable t) {
                    // String.valueOf keeps a null message from reaching Log.e as null.
                    Log.e("LoadSheddingRepository", String.valueOf(t.getMessage()));
                    genericResponseLiveData.setValue(new GenericResponse(false, t.getMessage(), true));
                    repositoryTupleMutableLiveData.setValue(new RepositoryTuple<>(loadSheddingsNetworkLiveData, genericResponseLiveData));
                    t.printStackTrace();
                }
            });
        }

        return repositoryTupleMutableLiveData;
    }
}
