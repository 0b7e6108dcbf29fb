/*
 * Declares the login and register calls, both posted as form-encoded bodies carrying only the
 * phone number in the phone_number field; each reply parses into a LoginRegisterResponse.
 */
package com.cynorel.ahmed.trydane.database.network;

import com.cynorel.ahmed.trydane.database.entities.LoginRegisterResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserNetwork {

    @FormUrlEncoded
    @POST("user/login")
    Call<LoginRegisterResponse> login(@Field("phone_number") String phoneNumber);

    @FormUrlEncoded
    @POST("user/register")
    Call<LoginRegisterResponse> register(@Field("phone_number") String phoneNumber);

}
