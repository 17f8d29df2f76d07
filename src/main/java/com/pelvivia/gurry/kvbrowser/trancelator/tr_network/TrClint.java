/*
 * getClient pairs Gson conversion with a freshly built, logging OkHttp client and returns a
 * TrInterface proxy whose calls go to the translation host.
 */
package com.pelvivia.gurry.kvbrowser.trancelator.tr_network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a new Retrofit client and OkHttpClient on every getClient call; TrInterface's
 * "language/translate/v2" path resolves under the translation host given here.
 */
public class TrClint {

    /**
     * Overwritten on each getClient call and read only there, right after it is set.
     */
    private static Retrofit retrofitClient;
    private static String TR_URL = "https://translation.googleapis.com/";

    public static TrInterface getClient() {

        retrofitClient = new Retrofit.Builder()
                .baseUrl(TR_URL)
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofitClient.create(TrInterface.class);
    }

    private static OkHttpClient getHttpClient() {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs the headers and full bodies of every request and response.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Each limit is 1000 seconds, about 16.7 minutes, set separately for connecting, writing
        // and reading.
        return new OkHttpClient.Builder().connectTimeout(1000, TimeUnit.SECONDS)
                .writeTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .addInterceptor(httpLoggingInterceptor)
                .build();
    }
}
