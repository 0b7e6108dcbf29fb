/*
 * Declares Retrofit calls to fetch a user's bills and to post new bills for that user.
 */
package com.cynorel.ahmed.trydane.database.network;

import com.cynorel.ahmed.trydane.database.entities.Bill;
import com.cynorel.ahmed.trydane.database.entities.GenericResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BillNetwork {

    @GET("bill/user/{userId}/bills")
    Call<List<Bill>> getByUserId(@Path("userId") int userId);

    /**
     * The whole list is sent as the request body; the reply parses into a GenericResponse.
     */
    @POST("bill/user/{userId}/add_bills")
    Call<GenericResponse> addBill(@Path("userId") int userId, @Body List<Bill> bill);
}
