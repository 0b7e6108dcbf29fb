package com.cynorel.ahmed.trydane.listener;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback the repositories extend. onResponse only logs the status code; subclasses call
 * it first and then handle the reply themselves. onFailure is left to each subclass.
 */
public abstract class BaseCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Retrofit calls onResponse for every HTTP reply, error codes included, so this logs
        // refusals too.
        Log.d("BaseCallback", "response code " + response.code());
    }
}
