/*
 * Declares one Retrofit call that fetches every Disco record from disco/discos.
 */
package com.cynorel.ahmed.trydane.database.network;

import com.cynorel.ahmed.trydane.database.entities.Disco;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface DiscoNetwork {

    @GET("disco/discos")
    Call<List<Disco>> getAll();
}
