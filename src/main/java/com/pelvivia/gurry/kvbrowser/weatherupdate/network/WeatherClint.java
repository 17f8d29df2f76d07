/*
 * getClient pairs Gson conversion with a freshly built, logging OkHttp client and returns a
 * GeatWeather proxy whose calls go to the weather host.
 */
package com.pelvivia.gurry.kvbrowser.weatherupdate.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a new Retrofit client and OkHttpClient on every getClient call; the trailing '/' in the
 * base URL makes GeatWeather's "weather" path resolve under data/2.5.
 */
public class WeatherClint {

    /**
     * Overwritten on each getClient call and read only there, right after it is set.
     */
    private static Retrofit retrofitClient;
    private static String WEATHER_URL = "https://api.openweathermap.org/data/2.5/";

    public static GeatWeather getClient() {

        retrofitClient = new Retrofit.Builder()
                .baseUrl(WEATHER_URL)
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofitClient.create(GeatWeather.class);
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
