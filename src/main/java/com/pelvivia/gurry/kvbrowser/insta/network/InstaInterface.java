/*
 * Declares a form-encoded POST to download_post that carries the link as post_or_url; @Streaming
 * leaves the body unbuffered, for the caller to read and close.
 */
package com.pelvivia.gurry.kvbrowser.insta.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Streaming;

public interface InstaInterface {

    @Streaming
    @FormUrlEncoded
    @POST("download_post")
    Call<ResponseBody> downloadPost(
            @Field("post_or_url") String link
    );
}
