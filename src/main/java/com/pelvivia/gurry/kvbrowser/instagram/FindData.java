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

/**
 * Turns an Instagram post link into a media URL and reports it through InstagramData.
 */
public class FindData {

    private Context context;
    /**
     * Both parse branches set this before instaMedia is called, so the initial value never reaches
     * the callback.
     */
    String formet = "jpd";
    private InstagramData getData;

    public FindData(Context context, InstagramData getData) {
        this.context = context;
        this.getData = getData;
    }

    public void data(String dat) {

        ArrayList<String> arrayList = new ArrayList<>();
        if (dat.matches("https://www.instagram.com/(.*)")) {
            String[] fullUrl = dat.split(Pattern.quote("?"));
            dat = fullUrl[0];
            Log.e("Insta url", ">>>>>>>>>>>>>" + dat);
            if (isNetworkAvailable()) {

                AsyncHttpClient client = new AsyncHttpClient();
                client.addHeader("Accept", "application/json");
                client.addHeader("x-requested-with", "XMLHttpRequest");
                client.addHeader("Content-Type",
                        "application/json;charset=UTF-8");
                client.addHeader("user-agent",
                        "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/98.0.4758.102 Safari/537.36");
                // Runs asynchronously, so data() returns before either handler runs. The stripped
                // query is replaced by these fixed parameters.
                client.get(dat.concat("?__a=1&__d=dis"), null, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String result = new String(responseBody);
                        String videoUrl = null;
                        String url = null;
                        try {

                            JSONObject dataObject = new JSONObject(result).getJSONObject("graphql");

                            JSONObject jb = dataObject.getJSONObject("shortcode_media");

                            Log.e("Insta data", ">>>>>>>>>>>" + dataObject);


                            // For a video, url is the video file and videoUrl is the still display
                            // image, which is passed on as the preview.
                            if (jb.getBoolean("is_video")) {
                                url = jb.getString("video_url");
                                formet = ".mp4";
                                videoUrl = jb.getString("display_url");
                                arrayList.add(url);

                            } else {
                                url = jb.getString("display_url");
                                formet = ".jpg";
                                arrayList.add(url);

                            }

                            // Only multi-item posts have edge_sidecar_to_children. When it is
                            // missing, the exception is logged and the single URL added above
                            // stays in the list.
                            try {
                                JSONArray arr = jb.getJSONObject("edge_sidecar_to_children").getJSONArray("edges");
                                // The list is rebuilt from the children. formet and videoUrl still
                                // come from the top-level post, not from the child that gets
                                // reported.
                                arrayList.clear();

                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject b = arr.getJSONObject(i).getJSONObject("node");

                                    if (b.getBoolean("is_video")) {
                                        String url2 = b.getString("video_url");
                                        arrayList.add(url2);

                                    } else {
                                        String url3 = b.getString("display_url");
                                        arrayList.add(url3);

                                    }
                                }
                            } catch (Exception e) {
                                Log.e("error_show", e.toString());

                            }
                            // Only the first entry is reported, which for a multi-item post is the
                            // first child.
                            getData.instaMedia(arrayList.get(0), videoUrl, formet);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("Insta data", ">>>>>>>>>>>" + e.getMessage());
                            getData.error("Some thing went wrong");

                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        Log.e("Insta data fail", ">>>>>>>>>>>" + error.getMessage());
                        getData.error("Some thing went wrong");

                    }
                });

            }

        }
    }


    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
