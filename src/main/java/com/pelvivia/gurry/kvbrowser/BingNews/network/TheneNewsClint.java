/*
 * Turns a base URL into a TheneNewsInterface proxy whose calls run over OkHttp, with Gson parsing
 * the JSON bodies into the model classes. getClient builds the HTTP client through getHttpClient,
 * wraps it in a Retrofit for that base URL and returns the generated proxy; the static field keeps
 * only the latest Retrofit.
 */
package com.pelvivia.gurry.kvbrowser.BingNews.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a new Retrofit client and OkHttpClient on every getClient call, for the base URL given;
 * it must end with '/'.
 */
public class TheneNewsClint {

    /**
     * Replaced on each getClient call and not read anywhere else.
     */
    private static Retrofit retrofitClient;

    public static TheneNewsInterface getClient(String baseUrl) {

        retrofitClient = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofitClient.create(TheneNewsInterface.class);
    }

    private static OkHttpClient getHttpClient() {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs each request and response with its headers and full body.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Each timeout is 1000 seconds, about 16.7 minutes, for connecting, writing and reading
        // alike.
        return new OkHttpClient.Builder().connectTimeout(1000, TimeUnit.SECONDS)
                .writeTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .addInterceptor(httpLoggingInterceptor)
                .build();
    }
}
