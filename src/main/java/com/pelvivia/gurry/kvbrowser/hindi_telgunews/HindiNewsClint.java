/*
 * Builds a Retrofit implementation of IndiTelguInterface for the Hindi base URL, decoding JSON
 * with Gson and logging full bodies through OkHttp. Nothing is cached: every getClient call
 * creates a fresh Retrofit and HTTP client.
 */
package com.pelvivia.gurry.kvbrowser.hindi_telgunews;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HindiNewsClint {

    private static Retrofit retrofitClient;
    private static String NEWS_URL = "https://www.newstracklive.com/webservice/";

    public static IndiTelguInterface getClient() {

        retrofitClient = new Retrofit.Builder()
                .baseUrl(NEWS_URL)
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofitClient.create(IndiTelguInterface.class);
    }

    private static OkHttpClient getHttpClient() {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Connect, write and read each wait up to 1000 seconds, about 16.7 minutes, before
        // failing.
        return new OkHttpClient.Builder().connectTimeout(1000, TimeUnit.SECONDS)
                .writeTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .addInterceptor(httpLoggingInterceptor)
                .build();
    }
}
