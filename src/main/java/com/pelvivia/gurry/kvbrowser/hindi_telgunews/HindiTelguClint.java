/*
 * Builds IndiTelguInterface implementations against a base URL that callers put in the public
 * NEWS_URL field. Unlike the other two clients, the Retrofit instance is built once and kept. Only
 * the NEWS_URL present at the first successful call decides the host, and later changes to the
 * field are ignored.
 */
package com.pelvivia.gurry.kvbrowser.hindi_telgunews;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HindiTelguClint {

    private static Retrofit retrofitClient;
    public static String NEWS_URL;

    public static IndiTelguInterface getClient() {
        // If the first call comes with NEWS_URL null or empty, nothing is built and create runs on
        // null, throwing NullPointerException, so callers must set the URL first.
        if (retrofitClient == null && (NEWS_URL != null && !NEWS_URL.isEmpty())) {
            retrofitClient = new Retrofit.Builder()
                    .baseUrl(NEWS_URL)
                    .client(getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return retrofitClient.create(IndiTelguInterface.class);
    }

    private static OkHttpClient getHttpClient() {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        return new OkHttpClient.Builder().connectTimeout(1000, TimeUnit.SECONDS)
                .writeTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .addInterceptor(httpLoggingInterceptor)
                .build();
    }
}
