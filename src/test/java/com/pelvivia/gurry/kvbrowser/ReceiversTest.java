/*
 * Checks that the home-screen widget and the dialer secret codes each start the expected screen.
 * Each test clicks or broadcasts, then started() drains the main looper so the receiver runs, and
 * reads the activity it launched. For searches and codes the EXTRA_SESSION_ID extra carries the
 * address the opened screen must load.
 */
package com.pelvivia.gurry.kvbrowser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.SearchManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.pelvivia.gurry.kvbrowser.activity.NewAppWidget;
import com.pelvivia.gurry.kvbrowser.activity.SearchHomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The search widget and the dialer secret codes. Robolectric routes a manifest receiver only by
 * action, so a broadcast with data goes to the receivers the package manager resolves from the
 * manifest; the widget's search intent names the widget, as nothing in the manifest routes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    /**
     * The per-test application; Robolectric builds a fresh one for each test, so preferences and
     * started activities do not leak between tests.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Broadcasts and posted clicks run on the main looper, so idling it first lets the receiver
     * act before the next started activity is read. Returns null if nothing was started.
     */
    Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void widgetTapOpensSearchScreen() {
        // Creating the widget runs NewAppWidget's update so its layout gets its handlers; the
        // search box in the rendered view is then tapped.
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(NewAppWidget.class, R.layout.new_app_widget);
        shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id).findViewById(R.id.surchBox).performClick();
        assertEquals(SearchHomeScreen.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void widgetSearchOpensStoredEngine() {
        // Each pair is a stored engine key and the address the widget must open for the query
        // "cats".
        String[][] engines = {{"google", "https://www.google.com/search?q=cats"},
                {"yx", "https://yandex.com/search/?text=cats"}, {"petal", "https://petalsearch.com/search?query=cats"},
                {"bing", "https://www.bing.com/search?q=cats"}, {"duck", "https://duckduckgo.com/?q=cats"}};
        for (String[] engine : engines) {
            // commit writes the engine key synchronously, before the broadcast that reads it is
            // sent.
            app.getSharedPreferences("IndiBrowser", Context.MODE_PRIVATE).edit().putString("search", engine[0]).commit();
            // setClass delivers the search straight to NewAppWidget, as the class comment
            // explains.
            app.sendBroadcast(new Intent(Intent.ACTION_SEARCH).setClass(app, NewAppWidget.class).putExtra(SearchManager.QUERY, "cats"));
            Intent page = started();
            // The engine key is the assertion message, so a failure names the engine; a null page
            // is compared as null rather than dereferenced.
            assertEquals(engine[0], webview.class.getName(), page == null ? null : page.getComponent().getClassName());
            assertEquals(engine[0], engine[1], page.getStringExtra("EXTRA_SESSION_ID"));
        }
    }

    @Test
    public void secretCodesOpenTheirScreens() {
        // Each row is a code, the screen it must open and the expected session extra, with null
        // meaning none.
        String[][] codes = {{"9405", HomeScreen.class.getName(), null},
                {"9406", webview.class.getName(), "https://www.youtube.com/"},
                {"9407", webview.class.getName(), "http://www.google.com"}};
        for (String[] code : codes) {
            Intent secret = new Intent("android.provider.Telephony.SECRET_CODE", Uri.parse("android_secret_code://" + code[0]));
            // Sends a copy of the broadcast to each receiver the manifest resolves for this action
            // and data, addressed by class name.
            for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(secret, 0)) {
                app.sendBroadcast(new Intent(secret).setClassName(app, receiver.activityInfo.name));
            }
            Intent screen = started();
            assertEquals(code[0], code[1], screen == null ? null : screen.getComponent().getClassName());
            assertEquals(code[0], code[2], screen.getStringExtra("EXTRA_SESSION_ID"));
        }
    }
}
