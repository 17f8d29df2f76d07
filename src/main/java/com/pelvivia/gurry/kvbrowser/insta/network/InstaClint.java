/*
 * Builds a Retrofit service for InstaInterface against a fixed base URL. Replies are parsed with a
 * lenient Gson, and requests go through an OkHttp client that logs full bodies. Each getClient
 * call builds a fresh Retrofit and OkHttp client.
 */
package com.pelvivia.gurry.kvbrowser.insta.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class InstaClint {


    /**
     * Overwritten on every getClient call, and nothing in this class reads it back.
     */
    private static Retrofit retrofit;
    static Gson gson = new GsonBuilder()
            .setLenient()
            .create();


    public static InstaInterface getClient() {

        retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(getHttpClient())
                .build();


        return retrofit.create(InstaInterface.class);
    }

    private static OkHttpClient getHttpClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY level logs the headers and the complete body of every request and response.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .writeTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();
    }
}
