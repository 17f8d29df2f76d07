/*
 * Retrofit GET on language/translate/v2, sending key, q and target as query parameters and parsing
 * the reply into TeanslateResponse.
 */
package com.pelvivia.gurry.kvbrowser.trancelator.tr_network;

import com.pelvivia.gurry.kvbrowser.trancelator.TrModle.TeanslateResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TrInterface {

    @GET("language/translate/v2")
    Call<TeanslateResponse> getText(
            @Query("key") String key,
            @Query("q") String textToSent ,
            @Query("target") String target
    );

}
