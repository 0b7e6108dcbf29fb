/*
 * Declares one Retrofit call that fetches the LoadShedding list for a bill, with the bill id
 * placed in the URL path.
 */
package com.cynorel.ahmed.trydane.database.network;

import com.cynorel.ahmed.trydane.database.entities.LoadShedding;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface LoadSheddingNetwork {

    @GET("load_shedding/bill/{billId}/load_sheddings")
    Call<List<LoadShedding>> getLoadSheddingByBillId(@Path("billId") int billId);
}
