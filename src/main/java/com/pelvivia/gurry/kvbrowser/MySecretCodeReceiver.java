/*
 * Handles SECRET_CODE dialer broadcasts and opens a screen depending on which digits appear in the
 * data URI. "9405" starts HomeScreen, "9406" opens webview on YouTube, and "9407" opens webview on
 * Google. The three contains checks are independent, so a URI holding several codes starts every
 * matching activity.
 */
package com.pelvivia.gurry.kvbrowser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MySecretCodeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.provider.Telephony.SECRET_CODE") && intent.getData() != null) {
            String host = intent.getData().toString();
            Log.e("Scret code", ">>>>>>>>>>" + intent.getData());
            if (host.contains("9405")) {
                Intent homeIntent = new Intent(context, HomeScreen.class);
                // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a receiver
                // context.
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(homeIntent);
            }
            if (host.contains("9406")) {
                Intent youtubeIntent = new Intent(context, webview.class).putExtra("EXTRA_SESSION_ID", "https://www.youtube.com/");
                youtubeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(youtubeIntent);
            }
            if (host.contains("9407")) {
                Intent googleIntent = new Intent(context, webview.class).putExtra("EXTRA_SESSION_ID", "http://www.google.com");
                googleIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(googleIntent);
            }
        }
    }
}
