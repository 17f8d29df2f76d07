/*
 * Builds full-screen popups that preview a found media item and offer download and share buttons.
 * window loads its preview with Glide, while FBwindow shows a supplied bitmap for videos. Both
 * queue downloads through the system DownloadManager with the WebView's cookies for the URL, then
 * close the popup and show DownloadAlart's timed notice. All popups share the static
 * mypopupWindow, which must be assigned before show runs and is read by the button listeners at
 * click time. showLoader separately keeps a loader dialog in static fields.
 */
package com.pelvivia.gurry.kvbrowser.instawindow;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelvivia.gurry.kvbrowser.R;

import java.util.regex.Pattern;

public class InstaWindow {
    /**
     * Holds the popup most recently built by window or FBwindow; listeners dismiss whatever it
     * holds when clicked, so a newer popup becomes their target.
     */
    public static PopupWindow mypopupWindow;
    /**
     * Builder for the loader dialog, replaced on each showLoader call.
     */
    public static AlertDialog.Builder instaProgressbar;
    public static AlertDialog loaderDialog;

    /**
     * url is the media to download and share, image is the still shown for a video, and formet is
     * the extension; ".mp4" selects the video path and any other value is handled as an image.
     */
    public static void window(Context context, View view, String url, String image, String formet) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View inflatedView = mInflater.inflate(R.layout.insta_window, null, false);

        ImageButton downloadButton = inflatedView.findViewById(R.id.is_download);
        ImageButton shareButton = inflatedView.findViewById(R.id.is_share);
        ProgressBar progressBar = inflatedView.findViewById(R.id.ista_progress);

        ImageView img = inflatedView.findViewById(R.id.is_image);

        // For ".mp4" the still from image is shown, since url is the video file; otherwise url
        // itself is shown.
        if (formet.equals(".mp4")){
            // Shown only on this path; the listener hides it whether the load succeeds or fails.
            progressBar.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(image)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            img.setImageResource(R.drawable.applogo);
                            // Returning false leaves the rest of the failure handling to Glide.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            // Returning false lets Glide put the drawable into img itself.
                            return false;
                        }
                    })
                    .into(img);
        }else {
            // The progress bar's visibility isn't changed before this load; the listener still
            // hides it when loading ends.
            Glide.with(context)
                    .load(url)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            img.setImageResource(R.drawable.applogo);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(img);
        }




        // Both branches build the same request and differ only in the public directory: Movies for
        // ".mp4", Pictures otherwise.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The filename is the last path segment without the query, and without formet,
                // which is appended later: ".../abc.mp4?x=1" is saved as "abc.mp4".
                String filename = Uri.parse(url).getLastPathSegment().replaceAll(Pattern.quote(formet) + "$", "");
                Uri uri = Uri.parse(url);

                if (formet.equals(".mp4")) {
                    DownloadManager.Request request = new DownloadManager.Request(uri);
                    // Attaches the cookies the WebView holds for this URL to the download request.
                    String cookie = CookieManager.getInstance().getCookie(url);
                    request.addRequestHeader("cookie", cookie);
                    request.setDescription("Indi Browser");
                    request.setTitle(filename);
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    // Saved in an app-named subfolder of the public Movies directory with formet
                    // appended, e.g. "abc" + ".mp4" gives "abc.mp4".
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MOVIES, "/Indi Browser/" + filename + formet);

                    DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    // enqueue returns at once; the system runs the transfer and its completion
                    // notification.
                    downloadManager.enqueue(request);

                    // Closes the preview first, then shows the 2.7-second download notice anchored
                    // to the clicked button.
                    mypopupWindow.dismiss();
                    DownloadAlart.alart(context, view);

                } else {
                    DownloadManager.Request request = new DownloadManager.Request(uri);
                    String cookie = CookieManager.getInstance().getCookie(url);
                    request.addRequestHeader("cookie", cookie);
                    request.setDescription("Indi Browser");
                    request.setTitle(filename);
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    // Same request as above, but images are saved under the public Pictures
                    // directory.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "/Indi Browser/" + filename + formet);

                    DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    downloadManager.enqueue(request);

                    mypopupWindow.dismiss();
                    DownloadAlart.alart(context, view);
                }
            }
        });


        // Shares url as plain text through a chooser, then closes the popup.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, url.toString());
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Indi Browser");
                context.startActivity(Intent.createChooser(sharingIntent, "Share Indi Browser"));
                mypopupWindow.dismiss();
            }
        });

        // Must be assigned before show(view) below, which reads the static field, and it replaces
        // any popup from an earlier call.
        mypopupWindow = new PopupWindow(inflatedView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        mypopupWindow.setOutsideTouchable(true);
        mypopupWindow.setFocusable(true);
        // With a background set, touches outside the content dismiss the popup.
        mypopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mypopupWindow.setElevation(0f);
        show(view);
    }

    /**
     * Same popup as window, but a video's preview is the supplied bitmap instead of a Glide load,
     * and sharing sends mainurl rather than the media url.
     */
    public static void FBwindow(Context context, View view, String url, Bitmap bitmap, String formet, String mainurl) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View inflatedView = mInflater.inflate(R.layout.insta_window, null, false);

        ImageButton downloadButton = inflatedView.findViewById(R.id.is_download);
        ImageButton shareButton = inflatedView.findViewById(R.id.is_share);
        ProgressBar progressBar = inflatedView.findViewById(R.id.ista_progress);

        ImageView img = inflatedView.findViewById(R.id.is_image);

        if (formet.equals(".mp4")){
            // A bitmap needs no loading, so the progress bar is hidden right away.
            progressBar.setVisibility(View.GONE);

            img.setImageBitmap(bitmap);

        }else {
            // Image posts still load url with Glide, with the same fallback to the app logo.
            Glide.with(context)
                    .load(url)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            img.setImageResource(R.drawable.applogo);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);

                            return false;
                        }
                    })
                    .into(img);
        }

        // Same download logic as in window, including the filename derivation and the directory
        // chosen by formet.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String filename = Uri.parse(url).getLastPathSegment().replaceAll(Pattern.quote(formet) + "$", "");
                Uri uri = Uri.parse(url);

                if (formet.equals(".mp4")) {
                    DownloadManager.Request request = new DownloadManager.Request(uri);
                    String cookie = CookieManager.getInstance().getCookie(url);
                    request.addRequestHeader("cookie", cookie);
                    request.setDescription("Indi Browser");
                    request.setTitle(filename);
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MOVIES, "/Indi Browser/" + filename + formet);

                    DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    downloadManager.enqueue(request);

                    mypopupWindow.dismiss();
                    DownloadAlart.alart(context, view);

                } else {
                    DownloadManager.Request request = new DownloadManager.Request(uri);
                    String cookie = CookieManager.getInstance().getCookie(url);
                    request.addRequestHeader("cookie", cookie);
                    request.setDescription("Indi Browser");
                    request.setTitle(filename);
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "/Indi Browser/" + filename + formet);

                    DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    downloadManager.enqueue(request);

                    mypopupWindow.dismiss();
                    DownloadAlart.alart(context, view);
                }
            }
        });


        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // Shares the page link passed as mainurl, not the media file URL.
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, mainurl.toString());
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Indi Browser");
                context.startActivity(Intent.createChooser(sharingIntent, "Share Indi Browser"));
                mypopupWindow.dismiss();
            }
        });

        // Assigned after the listeners are set; they read the field only when clicked, so it is in
        // place by then.
        mypopupWindow = new PopupWindow(inflatedView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        mypopupWindow.setOutsideTouchable(true);
        mypopupWindow.setFocusable(true);
        mypopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mypopupWindow.setElevation(0f);
        show(view);
    }


    /**
     * Shows mypopupWindow centred over v's window; the field must already hold a popup, or this
     * throws NullPointerException.
     */
    public static void show(View v) {
        mypopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    /**
     * Each call builds and shows a new loader dialog and keeps it in loaderDialog for later dismissal,
     * replacing any earlier reference.
     */
    public static void showLoader(Activity activity) {
        // Uses the Theme_CustomDialog style with the insta_loader layout as its only content; no
        // title or buttons are added.
        instaProgressbar = new AlertDialog.Builder(activity, R.style.Theme_CustomDialog);
        View view = activity.getLayoutInflater().inflate(R.layout.insta_loader, null);
        instaProgressbar.setView(view);

        loaderDialog = instaProgressbar.create();
        // Has to run on the UI thread while the activity is still showing.
        loaderDialog.show();
    }


}
