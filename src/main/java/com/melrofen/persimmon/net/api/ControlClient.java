package com.melrofen.persimmon.net.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class ControlClient {
    private final ApiService mAppApi;
    public ControlClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30L, TimeUnit.SECONDS);

        // The base URL ends in /v1/, so relative paths such as address/list resolve beneath it; a
        // path starting with / would drop the v1 segment. The system property
        // persimmon.api.url points the app at another server.
        mAppApi = new Retrofit.Builder()
                .client(builder.build())
                .client(OkHttpManager.getInstance())
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(System.getProperty("persimmon.api.url", "https://api.shop.example/v1/"))
                .build()
                .create(ApiService.class);
    }

    public ApiService getControlApi(){
        return mAppApi;
    }
}
