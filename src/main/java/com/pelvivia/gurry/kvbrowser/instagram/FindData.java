/*
 * Takes a post link, strips its query and fetches the post's JSON from the same address with fixed
 * browser-like headers. It then reports one media URL, a preview image and an extension to an
 * InstagramData callback. The reply is read from graphql.shortcode_media, and a carousel's
 * children replace the single top-level URL. Only the first entry is reported. A parse failure on
 * the top-level fields, or an HTTP failure, goes to the callback's error method instead.
 */
package com.pelvivia.gurry.kvbrowser.instagram;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FindData {

    private Context context;
    /**
     * Always set to ".mp4" or ".jpg" before instaMedia is called; the field keeps the last post's
     * value between calls.
     */
    String formet = "jpd";
    private InstagramData instagramData;

    public FindData(Context context, InstagramData instagramData) {
        this.context = context;
        this.instagramData = instagramData;
    }

    /**
     * Does nothing, with no callback, when the link doesn't match or no network is connected;
     * otherwise the result arrives later through instagramData.
     */
    public void data(String link) {

        ArrayList<String> arrayList = new ArrayList<>();
        // String.matches must match the whole link, so the link has to start with this prefix; the
        // unescaped dots match any character.
        if (link.matches("https://www.instagram.com/(.*)")) {
            // Everything from the first "?" on is dropped, so ".../p/abc/?igsh=x" becomes
            // ".../p/abc/" and the query appended below is the only one.
            String[] fullUrl = link.split(Pattern.quote("?"));
            link = fullUrl[0];
            Log.e("Insta url", ">>>>>>>>>>>>>" + link);
            if (isNetworkAvailable()) {

                AsyncHttpClient client = new AsyncHttpClient();
                client.addHeader("Accept", "application/json");
                client.addHeader("x-requested-with", "XMLHttpRequest");
                client.addHeader("Content-Type",
                        "application/json;charset=UTF-8");
                client.addHeader("user-agent",
                        "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/98.0.4758.102 Safari/537.36");
                // The request then goes to ".../p/abc/?__a=1&__d=dis"; the null params add nothing
                // further.
                client.get(link.concat("?__a=1&__d=dis"), null, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // Decoded with the platform default charset.
                        String result = new String(responseBody);
                        String previewUrl = null;
                        String url = null;
                        try {

                            // A missing graphql or shortcode_media throws JSONException, which
                            // ends in the outer catch and the error callback.
                            JSONObject dataObject = new JSONObject(result).getJSONObject("graphql");

                            JSONObject media = dataObject.getJSONObject("shortcode_media");

                            Log.e("Insta data", ">>>>>>>>>>>" + dataObject);


                            // For a video, url is the video file and previewUrl is the still
                            // display image, which is passed on as the preview.
                            if (media.getBoolean("is_video")) {
                                url = media.getString("video_url");
                                formet = ".mp4";
                                previewUrl = media.getString("display_url");
                                arrayList.add(url);

                            } else {
                                url = media.getString("display_url");
                                formet = ".jpg";
                                arrayList.add(url);

                            }

                            // Posts without edge_sidecar_to_children throw here and fall into the
                            // inner catch, which only logs, so arrayList keeps the single
                            // top-level URL.
                            try {
                                JSONArray edges = media.getJSONObject("edge_sidecar_to_children").getJSONArray("edges");
                                // The list is rebuilt from the children. formet and previewUrl
                                // still come from the top-level post, not from the child that
                                // gets reported.
                                arrayList.clear();

                                // Children keep their order, so index 0 holds the first slide.
                                for (int i = 0; i < edges.length(); i++) {
                                    JSONObject node = edges.getJSONObject(i).getJSONObject("node");

                                    if (node.getBoolean("is_video")) {
                                        String childUrl = node.getString("video_url");
                                        arrayList.add(childUrl);

                                    } else {
                                        String childUrl = node.getString("display_url");
                                        arrayList.add(childUrl);

                                    }
                                }
                            } catch (Exception e) {
                                Log.e("error_show", e.toString());

                            }
                            // Only the first URL is passed on; previewUrl stays null for a
                            // top-level image.
                            instagramData.instaMedia(arrayList.get(0), previewUrl, formet);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("Insta data", ">>>>>>>>>>>" + e.getMessage());
                            instagramData.error("Some thing went wrong");

                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // Any failure the client reports ends in the same generic message as a
                        // parse failure.
                        Log.e("Insta data fail", ">>>>>>>>>>>" + error.getMessage());
                        instagramData.error("Some thing went wrong");

                    }
                });

            }

        }
    }


    /**
     * Looks only at the active network and returns false when there is none or it isn't connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
