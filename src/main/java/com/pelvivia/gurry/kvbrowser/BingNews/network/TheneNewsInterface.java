package com.pelvivia.gurry.kvbrowser.BingNews.network;

import com.pelvivia.gurry.kvbrowser.BingNews.NewsDataResponse;
import com.pelvivia.gurry.kvbrowser.BingNews.TheneNewsModle;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Paths are relative to the base URL given to TheneNewsClint.getClient: getTheneNews needs
 * https://api.thenewsapi.com/v1/news/ and getNewsData needs https://newsdata.io/.
 */
public interface TheneNewsInterface {

    @GET("top")
    Call<TheneNewsModle> getTheneNews(@Query("api_token") String apiToken, @Query("locale") String locale,
                                      @Query("language") String language);

    @GET("api/1/news")
    Call<NewsDataResponse> getNewsData(@Query("apikey") String apiKey, @Query("language") String language);
}
