/*
 * Holds one OkHttpClient for the app, created on first use. It has 15-second connect and read
 * timeouts, retries on connection failure, logs full bodies, and adds a token header to each
 * request. ControlClient gives this client to Retrofit, so every ApiService call passes through
 * both interceptors in the order they are added.
 */
package com.melrofen.persimmon.net.api;

import com.melrofen.persimmon.AppApplication;
import com.melrofen.persimmon.utils.SharedPreferencesUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpManager {

    private static OkHttpClient mOkHttpClient;
    private static String sAppVersionName;
    private static String sPropertyAgent;
    private static String sSystemModel;

    public static OkHttpClient getInstance() {
        if (mOkHttpClient == null) {
            synchronized (OkHttpManager.class) {
                if (mOkHttpClient == null) {
                    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                    long cacheSize = 100 * 1024 * 1024;
                    File cacheDirectory = new File(AppApplication.getDiskCacheDir(), "Control");
                    Cache mCache = new Cache(cacheDirectory, cacheSize);
                    // Application interceptors run in the order they are added. The logging
                    // interceptor therefore sees each request before the token header is attached
                    // further down the chain, so the header does not appear in the logged request.
                    mOkHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .addInterceptor(httpLoggingInterceptor)
                            .retryOnConnectionFailure(true)
                            .addInterceptor(new Interceptor() {
                                @Override
                                public Response intercept(Chain chain) throws IOException {
                                    Request request = chain.request();
                                    // The token is read from preferences on every request, not
                                    // once, so a token saved at login applies to the next call
                                    // without rebuilding the client. When no token is saved, the
                                    // default empty string is still sent as the header value.
                                    String token = (String) SharedPreferencesUtils.getParam(AppApplication.getAppContext(),"login_token","");

                                    //设置新的请求
                                    Request newRequest =request.newBuilder().addHeader("token",token).build();

                                    return chain.proceed(newRequest);
                                }
                            })
                            .build();
                }
            }
        }
        return mOkHttpClient;
    }

}
