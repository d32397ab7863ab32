/*
 * Builds a Retrofit 1 RestAdapter for the backend endpoint on top of an OkHttp client, logging
 * each request and response in full. Every call creates a new client and a new adapter.
 */
package com.lorvira.Retrofit;

import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class ApiClient {

    public static final String BASE_URL = "https://backend.example/app/";




    public static RestAdapter getRestAdapter() {
        OkHttpClient okHttpClient = new OkHttpClient();
        // 600 seconds means each phase may wait up to ten minutes before it fails.
        okHttpClient.setReadTimeout(600, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(600, TimeUnit.SECONDS);
        okHttpClient.setWriteTimeout(600, TimeUnit.SECONDS);
        return new RestAdapter.Builder()
                .setEndpoint(BASE_URL)
                .setClient(new OkClient(okHttpClient))
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();
    }



}
