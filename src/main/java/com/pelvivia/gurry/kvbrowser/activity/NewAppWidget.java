/*
 * Home screen widget provider whose only interactive part is a search box. updateAppWidget wires
 * the box to a broadcast back to this provider. onReceive turns that broadcast into the search
 * screen, and turns ACTION_SEARCH intents into a search-engine URL opened in the webview activity.
 * The engine comes from the "search" entry of the "IndiBrowser" preferences, defaulting to google.
 * Google and petal searches are also recorded through FireBaseSaveData.
 */
package com.pelvivia.gurry.kvbrowser.activity;

import android.app.PendingIntent;
import android.app.SearchManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.RemoteViews;

import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.fireBase.FireBaseSaveData;
import com.pelvivia.gurry.kvbrowser.premanager.PerManager;
import com.pelvivia.gurry.kvbrowser.webview;

public class NewAppWidget extends AppWidgetProvider {









    /**
     * Builds a fresh RemoteViews for one widget id and pushes it; the layout and click target are
     * the same for every id.
     */
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {










            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.new_app_widget);

            // A tap sends a SEARCH_BOX_CLICK broadcast to this provider rather than starting an
            // activity directly, so onReceive decides what opens.
            views.setOnClickPendingIntent(R.id.surchBox, getPendingSelfIntent(context, SEARCH_BOX_CLICK));




            appWidgetManager.updateAppWidget(appWidgetId, views);






    }




    /**
     * Explicit intent to this class carrying the given action. FLAG_IMMUTABLE keeps the holder
     * from filling in or changing it, and with request code 0 the system reuses one PendingIntent
     * per action.
     */
    protected static PendingIntent getPendingSelfIntent(Context context, String action) {
        Intent intent = new Intent(context, NewAppWidget.class);
        intent.setAction(action);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }


    /**
     * Action tag matched in onReceive to tell widget taps apart from update and search broadcasts.
     */
    private static final String SEARCH_BOX_CLICK = "myOnClickTag1";






    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
    }  @Override
public void onReceive(Context context, Intent intent) {
    // The base call comes first so AppWidgetProvider still dispatches update, delete, enable and
    // disable events to the overrides.
    super.onReceive(context, intent);

    String action = intent.getAction();
    // Update broadcasts need nothing here beyond the super call.
    if (action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {

    } else if (action.equals(Intent.ACTION_SEARCH)) {

        String searchQuery="";

        // The query comes from the SearchManager.QUERY extra of the search intent.
        searchQuery = intent.getStringExtra(SearchManager.QUERY);

        // Each branch appends the percent-encoded query to its engine's search address; e.g. red
        // shoes becomes red%20shoes. A mode matching no branch opens nothing.
        if (getSearchMode(context).equals("google")) {

            // NEW_TASK is required because a BroadcastReceiver context is not an Activity.
            context.startActivity(new Intent(context, webview.class).putExtra("EXTRA_SESSION_ID",  "https://www.google.com/search?q=" + Uri.encode(searchQuery)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));



            // Recorded with the stored country, only for the google and petal modes.
            new FireBaseSaveData().setSearchData(searchQuery,"",PerManager.getCountry(context),true);

        }



        else if (getSearchMode(context).equals("yx")) {



            context.startActivity(new Intent(context, webview.class).putExtra("EXTRA_SESSION_ID",  "https://yandex.com/search/?text=" + Uri.encode(searchQuery)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        else if (getSearchMode(context).equals("petal")) {



            context.startActivity(new Intent(context, webview.class).putExtra("EXTRA_SESSION_ID",  "https://petalsearch.com/search?query=" + Uri.encode(searchQuery)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

            new FireBaseSaveData().setSearchData(searchQuery,"",PerManager.getCountry(context),true);

        }


        else if (getSearchMode(context).equals("bing")) {
            context.startActivity(new Intent(context, webview.class).putExtra("EXTRA_SESSION_ID",  "https://www.bing.com/search?q=" + Uri.encode(searchQuery)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        else if (getSearchMode(context).equals("duck")) {
            context.startActivity(new Intent(context, webview.class).putExtra("EXTRA_SESSION_ID",  "https://duckduckgo.com/?q=" + Uri.encode(searchQuery)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }




    } else if (action.equals(SEARCH_BOX_CLICK)) {
        // A tap on the widget's search box opens the search screen.
        context.startActivity(new Intent(context, SearchHomeScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }


}
    /**
     * Read afresh on every branch test, so a changed preference applies to the next search.
     */
    public String getSearchMode(Context context) {
        SharedPreferences myPrefs = context.getSharedPreferences("IndiBrowser", Context.MODE_PRIVATE);
        return myPrefs.getString("search", "google");
    }


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }



    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {

    }
}
