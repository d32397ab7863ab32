package com.lorvira.Retrofit;

import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class ApiClient {

    public static final String BASE_URL = "https://backend.example/app/";




    public static RestAdapter getRestAdapter2() {
        OkHttpClient okHttpClient2 = new OkHttpClient();
        okHttpClient2.setReadTimeout(600, TimeUnit.SECONDS);
        okHttpClient2.setConnectTimeout(600, TimeUnit.SECONDS);
        okHttpClient2.setWriteTimeout(600, TimeUnit.SECONDS);
        final RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(BASE_URL)
                .setClient(new OkClient(okHttpClient2))
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();
        return restAdapter;
    }



}
