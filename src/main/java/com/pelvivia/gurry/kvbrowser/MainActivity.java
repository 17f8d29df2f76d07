/*
 * Launch screen that records the SIM country, shows a line describing the current network, and
 * then hands off to either the language picker or the home screen. onCreate does the synchronous
 * setup and, on API 31 and later, blocks drawing of its own content. startApp then runs a
 * background thread that creates folders on external storage, waits briefly and picks the next
 * activity from PerManager.isFirst(). On success and on a caught failure alike, this activity
 * finishes itself. addMode writes the dark-mode flag to the "IndiBrowser" shared preferences.
 */
package com.pelvivia.gurry.kvbrowser;

import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.multidex.MultiDex;

import com.pelvivia.gurry.kvbrowser.apptheam.modle.TheamPhotos;
import com.pelvivia.gurry.kvbrowser.baceActivity.BaseActivity;
import com.pelvivia.gurry.kvbrowser.language.SetLanguage;
import com.pelvivia.gurry.kvbrowser.premanager.PerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends BaseActivity {
    /**
     * Two-letter ISO country code of the SIM, which the platform returns as an empty string when
     * it is unavailable.
     */
    String countryCode;
    File mediaStorageDir;
    TextView net_conectivity;
    PerManager perManager;
    /**
     * Kept in a field so the runnable can reach its own thread after starting the next screen.
     */
    Thread setupThread;
    boolean nigtm = false;
    List<TheamPhotos> photo = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.net_conectivity = (TextView) findViewById(R.id.net_conectivity);
        this.perManager = new PerManager(this);
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The country is read and handed to PerManager together with this context before the
        // network text or the startup thread run.
        this.countryCode = telephonyManager.getSimCountryIso();
        PerManager.setCountry(this.countryCode, this);
        Intent resultIntent = new Intent(this, HomeScreen.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(HomeScreen.class);
        stackBuilder.addNextIntent(resultIntent);
        // The SSID is read even when the active network is mobile data, but it appears only in the
        // Wi-Fi message. Per the WifiManager contract, a UTF-8 SSID comes back wrapped in double
        // quotes, and those quotes show in the text.
        WifiInfo wifiInfo = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        String name = wifiInfo.getSSID();
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network, neither message is set and the text view keeps the text from its
        // layout.
        if (info != null) {
            int netSubtype = info.getSubtype();
            // The two type checks are separate ifs, but an active network has one type, so at most
            // one branch sets the text.
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                this.net_conectivity.setText("You are connected with " + name + " WiFi Network");
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // GPRS, EDGE, CDMA, 1xRTT and iDEN map to 2G, LTE maps to LTE, and the other
                // types listed map to 3G. Any other value, such as NETWORK_TYPE_UNKNOWN, leaves
                // the text unset.
                switch (netSubtype) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        this.net_conectivity.setText("You are connected with 2G Network");
                        break;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        this.net_conectivity.setText("You are connected with 2G Network");
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        this.net_conectivity.setText("You are connected with 3G Network");
                        break;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        this.net_conectivity.setText("You are connected with 2G Network");
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        this.net_conectivity.setText("You are connected with 3G Network");
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        this.net_conectivity.setText("You are connected with 3G Network");
                        break;
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        this.net_conectivity.setText("You are connected with 2G Network");
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        this.net_conectivity.setText("You are connected with 3G Network");
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        this.net_conectivity.setText("You are connected with 3G Network");
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        this.net_conectivity.setText("You are connected with 3G Network");
                        break;
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        this.net_conectivity.setText("You are connected with 2G Network");
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        this.net_conectivity.setText("You are connected with 3G Network");
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        this.net_conectivity.setText("You are connected with LTE Network");
                        break;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        this.net_conectivity.setText("You are connected with 3G Network");
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        this.net_conectivity.setText("You are connected with 3G Network");
                        break;
                }
            }
        }
        View content = findViewById(android.R.id.content);
        // On API 31 and later, returning false from onPreDraw cancels every draw of the content
        // view. The layout, including the network message, therefore never appears, and the screen
        // is left only when startApp's thread finishes it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    return false;
                }
            });
        }
        // Called last, so the country is stored and the draw listener registered before the
        // background thread can move on to the next screen.
        startApp();
    }

    /**
     * Runs setup off the main thread because it touches external storage and sleeps. It creates an
     * "Indi Browser" folder at the external storage root, with "history" and "Book Mark" folders
     * inside it. mkdirs returns false both when a folder already exists and when creation fails.
     * Only the first folder's result is checked, and the two subfolder results are ignored.
     */
    public void startApp() {
        this.setupThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    MainActivity.this.mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "Indi Browser");
                    if (!MainActivity.this.mediaStorageDir.exists() && !MainActivity.this.mediaStorageDir.mkdirs()) {
                        Log.d("App", "failed to create directory");
                    }
                    File fileIm = Environment.getExternalStorageDirectory();
                    File historyFile = new File(fileIm.getAbsolutePath() + "/Indi Browser/history");
                    historyFile.mkdirs();
                    File fileES = Environment.getExternalStorageDirectory();
                    File bookMarkFile = new File(fileES.getAbsolutePath() + "/Indi Browser/Book Mark");
                    bookMarkFile.mkdirs();
                    // A fixed 300 ms pause before leaving the launch screen.
                    Thread.sleep(300L);
                    // When isFirst() is false, the device's current language code, for example
                    // "en", is saved and the language screen opens with the extra type set to "s".
                    // setFirst(true) is not called on this branch.
                    if (!PerManager.isFirst()) {
                        String language = Locale.getDefault().getLanguage();
                        PerManager.saveLanguage(language.toString());
                        Intent languageIntent = new Intent(MainActivity.this, SetLanguage.class);
                        languageIntent.putExtra("type", "s");
                        MainActivity.this.startActivity(languageIntent);
                        MainActivity.this.finish();
                        MainActivity.this.setupThread.destroy();
                        return;
                    }
                    // The flag is set before the home screen is opened, so the next launch takes
                    // this branch again.
                    PerManager.setFirst(true);
                    Intent homeIntent = new Intent(MainActivity.this, HomeScreen.class);
                    MainActivity.this.startActivity(homeIntent);
                    MainActivity.this.finish();
                    MainActivity.this.setupThread.destroy();
                } catch (Exception er) {
                    // A failure before the next screen starts is logged and closes this screen,
                    // which on API 31 and later never draws and would keep the splash up.
                    if (!MainActivity.this.isFinishing()) {
                        Log.e("App", "setup failed", er);
                        MainActivity.this.finish();
                    }
                }
            }
        });
        this.setupThread.start();
    }

    /**
     * MultiDex.install runs right after the base context is attached, so classes in secondary dex
     * files can load before onCreate on platforms without native multidex support.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Stores the flag under the key "darkmode"; commit writes synchronously and returns only after
     * the preferences are saved.
     */
    public void addMode(boolean theam) {
        SharedPreferences sharedPreferences = getSharedPreferences("IndiBrowser", Context.MODE_PRIVATE);
        SharedPreferences.Editor editTheam = sharedPreferences.edit();
        editTheam.putBoolean("darkmode", theam);
        editTheam.commit();
    }
}
