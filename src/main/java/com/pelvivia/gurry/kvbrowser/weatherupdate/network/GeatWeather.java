/*
 * Retrofit GET on "weather?" relative to the client's base URL, sending the key in the x-api-key
 * header and lat, lon, units and lang as query parameters, parsed into WeatherResponce.
 */
package com.pelvivia.gurry.kvbrowser.weatherupdate.network;

import com.pelvivia.gurry.kvbrowser.weatherupdate.modle.WeatherResponce;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface GeatWeather {


    @GET("weather?")
    Call<WeatherResponce>getWeather(
            @Header("x-api-key") String apiKey,
            @Query("lat") String lat,
            @Query("lon")String lon,
            @Query("units")String units,
            @Query("lang") String langugae

    );

}
