/*
 * Builds a Retrofit instance for a given server base URL. It is backed by a new OkHttp client with
 * two-minute connect, read and write timeouts, and uses Gson to convert response bodies.
 */
package com.belnotro.alienstreamstvsmarterplayer.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * ApiClientFactory provides Retrofit instance configured with custom OkHttp client.
 */
public class ApiClientFactory {

    /**
     * Each call creates a fresh client. Retrofit requires baseUrl to end in a slash, and relative
     * paths such as player_api.php resolve against it.
     */
    public static Retrofit create(String baseUrl) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        // retryOnConnectionFailure(false) makes OkHttp report a failed connection to the caller
        // instead of retrying it.
        OkHttpClient okHttpClient = builder
                .connectTimeout(120L, unit)
                .readTimeout(120L, unit)
                .writeTimeout(120L, unit)
                .retryOnConnectionFailure(false)
                .build();

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
