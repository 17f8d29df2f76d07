/*
 * Declares the news-list requests as Retrofit GETs on one relative path, newsapi/, which is joined
 * to whichever base URL the building client uses. The methods differ only in their query
 * parameters and, for getHindi, in the response type. Every value, page numbers included, is
 * passed as a string.
 */
package com.pelvivia.gurry.kvbrowser.hindi_telgunews;

import com.pelvivia.gurry.kvbrowser.hindi_telgunews.modle.IndiandnewsResponse;
import com.pelvivia.gurry.kvbrowser.newsclint.modle.NewsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IndiTelguInterface {
   @GET("newsapi/")
   Call<NewsResponse> getHindi(@Query("pageNumber") String pageNumber, @Query("pageSize") String pageSize,
                               @Query("partner") String partner);

   @GET("newsapi/")
   Call<IndiandnewsResponse> getEnglish(@Query("pageNumber") String pageNumber, @Query("pageSize") String pageSize,
                                        @Query("partner") String partner);

   /**
    * Filters by the category_name query key, while getWorldEnglish below uses category.
    */
   @GET("newsapi/")
   Call<IndiandnewsResponse> getEnglishJob(@Query("pageNumber") String pageNumber, @Query("pageSize") String pageSize,
                                           @Query("partner") String partner, @Query("category_name") String category);


   @GET("newsapi/")
   Call<IndiandnewsResponse> getWorldEnglish(@Query("pageNumber") String pageNumber, @Query("pageSize") String pageSize,
                                             @Query("partner") String partner, @Query("category") String category);
}
