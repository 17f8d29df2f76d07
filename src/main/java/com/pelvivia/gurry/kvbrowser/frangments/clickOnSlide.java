package com.pelvivia.gurry.kvbrowser.frangments;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.pelvivia.gurry.kvbrowser.BuildConfig;
import com.pelvivia.gurry.kvbrowser.DownloadDirectory.DownloadScreen;
import com.pelvivia.gurry.kvbrowser.DownloadDirectory.tab.Tab4;
import com.pelvivia.gurry.kvbrowser.Histrory_list;
import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.Tag;

/**
 * Actions behind the menu entries of the home and browser menus.
 */
public class clickOnSlide {

    /**
     * Opens the downloads screen with its video, image and audio tabs.
     */
    public static void openDownloaddirectry(Context context) {
        context.startActivity(new Intent(context, DownloadScreen.class));
    }

    /**
     * Lays the WhatsApp status list over the whole screen of the activity that owns
     * fragmentManager. Its own back button removes it again.
     */
    public static void openWhatsappDownloader(Context context, FragmentManager fragmentManager) {
        fragmentManager.beginTransaction().add(android.R.id.content, Tab4.newInstance("", ""), "whatsappWindow").commit();
    }

    /**
     * Starts WhatsApp, or WhatsApp Business when only that is installed; otherwise says neither is
     * installed.
     */
    public static void openWhatsapp(Context context, FragmentManager fragmentManager) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.whatsapp");
        if (intent == null) {
            intent = context.getPackageManager().getLaunchIntentForPackage("com.whatsapp.w4b");
        }
        if (intent != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens this app's page in the store app, or on the store's web site when no store app is
     * there.
     */
    public static void openRating(Context context) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Sends the link to this app's store page as plain text through the system chooser.
     */
    public static void openShare(Context context) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_using)));
    }

    /**
     * Shows the app name and version. context must be an Activity to host the dialog.
     */
    public static void openAbout(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setMessage("Version " + BuildConfig.VERSION_NAME)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /**
     * Opens the bookmarks screen.
     */
    public static void openBookmark(Context context) {
        context.startActivity(new Intent(context, Tag.class));
    }

    /**
     * Opens the visited-pages history screen.
     */
    public static void openHistory(Context context) {
        context.startActivity(new Intent(context, Histrory_list.class));
    }
}
