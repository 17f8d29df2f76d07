/*
 * Media download screen: it shows a banner ad, opens a pasted link in the webview activity, and
 * fetches a post through InstaClint to write the response body to public storage. runInsta sorts
 * the response by its headers into a video file, an image file or a message. DownloadFiles copies
 * the stream to disk, then closes the progress dialog and opens the downloads folder via
 * clickOnSlide. Both of them dismiss the progress dialog built in onCreate.
 */
package com.pelvivia.gurry.kvbrowser.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.baceActivity.BaseActivity;
import com.pelvivia.gurry.kvbrowser.frangments.clickOnSlide;
import com.pelvivia.gurry.kvbrowser.insta.network.InstaClint;
import com.pelvivia.gurry.kvbrowser.webview;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoDownloadScreen extends BaseActivity {
    EditText surchBox;
    private AdView   mAdView;


    /**
     * Built once in onCreate; runInsta and DownloadFiles dismiss it after a completed write, a
     * network failure, a JSON reply or an IO error.
     */
    ProgressDialog progressDialog;






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_download_screen);
        surchBox=findViewById(R.id.surchBox);
        mAdView = findViewById(R.id.adView);








        progressDialog=new ProgressDialog(this);

        progressDialog.setMessage("Post Downloading....");

        progressDialog.setTitle("Indi Downloader");



   // The ad load starts after the views are bound, since showAd uses mAdView.
   showAd();





    }

    public void  showAd(){

        // Initialization completion is ignored; the ad request below goes out without waiting for
        // it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });



        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The listener is attached after loadAd; only the failure callback adds behaviour, by
        // logging the error.
        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                Log.e("Google ads Error: ",loadAdError+"");
                super.onAdFailedToLoad(loadAdError);

            }

            @Override
            public void onAdOpened() {

                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });


    }






    /**
     * An empty box shows a toast and stops; otherwise the trimmed text opens in the webview
     * activity.
     */
    public void instagram(View view) {


        if (TextUtils.isEmpty(surchBox.getText())){

            Toast.makeText(this, "Please Enter Media URL", Toast.LENGTH_SHORT).show();

        }

        else {


            startActivity(new Intent(VideoDownloadScreen.this, webview.class).putExtra("EXTRA_SESSION_ID",  surchBox.getText().toString().trim()));


        }



    }

    public void runInsta(String url){


        // enqueue runs the request asynchronously; the callbacks receive the response later.
        InstaClint.getClient().downloadPost(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                Log.e("Video data  ","===== "+response.headers());


                // The tests match anywhere in the full header text, names and values; e.g.
                // Content-Type: video/mp4 saves indiVideo<millis>.mp4 under Movies/Indi Browser.
                // The tests are independent, so header text containing both video and image writes
                // two files.
                if (response.headers().toString().contains("video")) {


                    // A millisecond timestamp keeps successive downloads from overwriting each
                    // other.
                    String fileName = "indiVideo" + System.currentTimeMillis() + ".mp4";


                    String mediaDirectory = Environment.DIRECTORY_MOVIES;
                    // Target is the public Movies/Indi Browser/ folder, which DownloadFiles creates
                    // when it is missing.
                    String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + mediaDirectory + "/" + "Indi Browser" + "/";


                    DownloadFiles(response.body().byteStream(), folderPath + fileName);

                }

                if (response.headers().toString().contains("image")) {


                    String fileName = "indiVideo" + System.currentTimeMillis() + ".jpg";


                    // Images go to the Pictures directory under the same Indi Browser subfolder.
                    String mediaDirectory = Environment.DIRECTORY_PICTURES;
                    String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + mediaDirectory + "/" + "Indi Browser" + "/";


                    DownloadFiles(response.body().byteStream(), folderPath + fileName);


                }


                // The leading space matches the value as it follows "Content-Type:" in the header
                // text.
                if (response.headers().toString().contains(" application/json")) {

                    progressDialog.dismiss();
                    Toast.makeText(VideoDownloadScreen.this, "Please upload a valid instagram post link", Toast.LENGTH_SHORT).show();


                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {


                // A network failure only closes the dialog and logs; the user sees no message.
                progressDialog.dismiss();


                Log.e("Video error",""+t.getMessage());

            }
        });



    }


    /**
     * Copies the stream to outFile in 1024-byte chunks on the thread that calls it.
     */
    public void DownloadFiles(InputStream inputStream, String outFile) {
        try {


            DataInputStream stream = new DataInputStream(inputStream);
            byte[] buffer = new byte[1024];
            int length;
            // Creates the whole folder chain first, since FileOutputStream fails when the parent
            // is missing.
            new File(outFile).getParentFile().mkdirs();
            FileOutputStream fos = new FileOutputStream(new File(outFile));
            // With a non-empty buffer, read returns at least one byte or -1 at end of stream, so
            // the loop ends only at the end.
            while ((length = stream.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
            }
            fos.close();
            stream.close();

            // The dialog closes and the downloads folder opens only after a complete write. After
            // a write error, the dialog closes with a failure message.
            progressDialog.dismiss();

            // Reached only after both streams have closed.
            clickOnSlide.openDownloaddirectry(this);








        } catch (MalformedURLException mue) {
            // MalformedURLException is a subclass of IOException, so it has to be caught before
            // it; here it is only logged.
            Log.e("SYNC getUpdate", "malformed url error", mue);
        } catch (IOException ioe) {
            Log.e("SYNC getUpdate", "io error", ioe);
            progressDialog.dismiss();
            Toast.makeText(this, "Download failed", Toast.LENGTH_SHORT).show();
        } catch (SecurityException se) {
            Log.e("SYNC getUpdate", "security error", se);
        }

    }



    public void whatsAppp(View view) {



        // Delegates to clickOnSlide, handing over this activity's fragment manager.
        clickOnSlide.openWhatsappDownloader(VideoDownloadScreen.this,getSupportFragmentManager());
    }

    public void back(View view) {

        finish();
    }
}
