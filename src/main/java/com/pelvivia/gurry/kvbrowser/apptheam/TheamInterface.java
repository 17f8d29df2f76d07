/*
 * Retrofit call: a GET to search with a query parameter and an Authorization header, parsed into
 * TheamResponce.
 */
package com.pelvivia.gurry.kvbrowser.apptheam;

import com.pelvivia.gurry.kvbrowser.apptheam.modle.TheamResponce;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface TheamInterface {
    @GET("search?")
    Call<TheamResponce> getTheam(@Query("query") String query, @Header("Authorization")String auth);
}
