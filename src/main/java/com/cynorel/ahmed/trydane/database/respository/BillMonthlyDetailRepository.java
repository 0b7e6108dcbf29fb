/*
 * Serves bill monthly detail records from the local database when there is no network, and from
 * the server otherwise, writing server results into the database. Callers get a LiveData holding a
 * RepositoryTuple of the record list's LiveData and a GenericResponse status LiveData; that status
 * LiveData is shared by the offline branch and both callbacks. History lookups read the database
 * only.
 */
package com.cynorel.ahmed.trydane.database.respository;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cynorel.ahmed.trydane.app.App;
import com.cynorel.ahmed.trydane.database.entities.BillMonthlyDetail;
import com.cynorel.ahmed.trydane.database.entities.GenericResponse;
import com.cynorel.ahmed.trydane.database.entities.RepositoryTuple;
import com.cynorel.ahmed.trydane.database.network.BillMonthlyDetailNetwork;
import com.cynorel.ahmed.trydane.listener.BaseCallback;
import com.cynorel.ahmed.trydane.utils.Utility;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class BillMonthlyDetailRepository extends BaseRepository {

    /**
     * The outer LiveData is set right away when offline and after the reply when online; on a
     * server or network error it carries the failed status and a list LiveData that stays unset.
     */
    public static LiveData<RepositoryTuple<LiveData<List<BillMonthlyDetail>>, LiveData<GenericResponse>>> getByBillIdAfterBillDetailId(int billId, int afterBillDetailId) {
        MutableLiveData<RepositoryTuple<LiveData<List<BillMonthlyDetail>>, LiveData<GenericResponse>>> repositoryTupleMutableLiveData = new MutableLiveData<>();
        MutableLiveData<GenericResponse> genericResponseLiveData = new MutableLiveData<>();

        // setValue runs synchronously on the offline branch, so this method has to be called on
        // the main thread.
        if (!Utility.isNetworkAvailable()){
            LiveData<List<BillMonthlyDetail>> billMonthlyDetails = App.getAppDatabase().billMonthlyDetailDao().getByBillIdAfterBillDetailId(billId, afterBillDetailId);
            // The offline status passes false as its third argument, where every network outcome
            // passes true.
            genericResponseLiveData.setValue(new GenericResponse(true, null, false));
            repositoryTupleMutableLiveData.setValue(new RepositoryTuple<>(billMonthlyDetails, genericResponseLiveData));
        } else {
            MutableLiveData<List<BillMonthlyDetail>> billMonthlyDetailNetworkLiveData = new MutableLiveData<>();


            // enqueue returns at once with latest set to 1; the callback runs when the reply or
            // failure arrives.
            App.getRetrofit().create(BillMonthlyDetailNetwork.class).getByBillIdAfterBillDetailId(billId, afterBillDetailId, 1).enqueue(new BaseCallback<List<BillMonthlyDetail>>() {
                @Override
                public void onResponse(Call<List<BillMonthlyDetail>> call, Response<List<BillMonthlyDetail>> response) {
                    super.onResponse(call, response);

                    if (response.isSuccessful()) {
                        List<BillMonthlyDetail> billMonthlyDetails = response.body();
                        // The list and status are set before the tuple, so an observer of the
                        // tuple finds both inner LiveData already holding values.
                        billMonthlyDetailNetworkLiveData.setValue(billMonthlyDetails);
                        genericResponseLiveData.setValue(new GenericResponse(true, null, true));
                        repositoryTupleMutableLiveData.setValue(new RepositoryTuple<>(billMonthlyDetailNetworkLiveData, genericResponseLiveData));
                        // The cache write through insertUpdate starts only after the result is
                        // published.
                        insertUpdate(billMonthlyDetails.toArray(new BillMonthlyDetail[0]));
                    } else {
                        ResponseBody errorBody = response.errorBody();
                        try {
                            // string() consumes the error body, so it can be read only once; its
                            // text is logged and becomes the status message.
                            String errorMessage = errorBody.string();
                            Log.e("GetBillMonthlyByBillId", errorMessage);
                            genericResponseLiveData.setValue(new GenericResponse(false, errorMessage, true));
                        } catch (IOException ioException) {
                            // If the error body can't be read, the exception's message becomes the
                            // status message.
                            Log.e("BillMonthlyRepoIOExp", ioException.getMessage());
                            genericResponseLiveData.setValue(new GenericResponse(false, ioException.getMessage(), true));
                            ioException.printStackTrace();
                        }
                        repositoryTupleMutableLiveData.setValue(new RepositoryTuple<>(billMonthlyDetailNetworkLiveData, genericResponseLiveData));
                    }
                }

                @Override
                public void onFailure(Call<List<BillMonthlyDetail>> call, Throwable t) {
                    // String.valueOf turns a null message into the text null for the log; the
                    // status still carries the raw message, which may be null.
                    Log.e("BillMonthlyDetailRepo", String.valueOf(t.getMessage()));
                    genericResponseLiveData.setValue(new GenericResponse(false, t.getMessage(), true));
                    repositoryTupleMutableLiveData.setValue(new RepositoryTuple<>(billMonthlyDetailNetworkLiveData, genericResponseLiveData));
                    t.printStackTrace();
                }
            });
        }
        return repositoryTupleMutableLiveData;
    }

    /**
     * Reads only the database, with no network call or status; beforeDate goes to the DAO as its
     * second argument.
     */
    public static LiveData<List<BillMonthlyDetail>> getHistoryByBillIdAndBillMonthlyDetail(int billId, Date beforeDate) {
        return App.getAppDatabase().billMonthlyDetailDao().getHistoryByBillIdAndBillMonthlyDetailId(billId, beforeDate);
    }
}
