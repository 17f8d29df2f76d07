/*
 * Retrofit service with one GET call to "top-headlines", sending the API key, sources, country and
 * language as query parameters and returning NewsResponse.
 */
package com.pelvivia.gurry.kvbrowser.newsclint;

import com.pelvivia.gurry.kvbrowser.newsclint.modle.NewsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NewInterface {

    @GET("top-headlines")
    Call<NewsResponse> getNews(
            @Query("apiKey") String apiKey,
            @Query("sources") String source,
            @Query("country")String country,
            @Query("language")String language
    );
}
