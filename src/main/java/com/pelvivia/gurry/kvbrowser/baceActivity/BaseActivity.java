/*
 * Applies the stored language and dark-mode choice before any activity built on this class
 * attaches its context. PerManager is constructed with the incoming context before its static
 * language getter is read. Night mode comes from the "darkmode" flag in the "IndiBrowser"
 * preferences. On Android 13 and later the language goes through AppCompat's application locales
 * and the context is passed on unchanged. Earlier versions attach the context returned by
 * LocaleHelper.
 */
package com.pelvivia.gurry.kvbrowser.baceActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.pelvivia.gurry.kvbrowser.language.LocaleHelper;
import com.pelvivia.gurry.kvbrowser.premanager.PerManager;

import java.util.Locale;

public class BaseActivity extends AppCompatActivity {



    @Override
    protected void attachBaseContext(Context base) {
        new PerManager(base);
        String language = PerManager.getLanuage();
        Locale locale = new Locale( PerManager.getLanuage());
        // Night mode is set before super.attachBaseContext runs, and a missing preference counts
        // as light mode.
        if(getDarkMode(base)){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }else{
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        // TIRAMISU is API 33, the first level where per-app locales are applied through
        // AppCompatDelegate rather than a wrapped context.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            updateAppLocales(language,base);
            super.attachBaseContext(base);
        }else {
            // Apply the new locale using the LocaleHelper
            Context context = LocaleHelper.setLocale(base, language);
            super.attachBaseContext(context);
        }

    }

    public boolean getDarkMode(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("IndiBrowser", Context.MODE_PRIVATE);
        return sharedPref.getBoolean("darkmode",false);
    }



    private void updateAppLocales(String language,Context context) {
        // For Android 13+
        LocaleListCompat appLocale = LocaleListCompat.forLanguageTags(language);
        AppCompatDelegate.setApplicationLocales(appLocale);
    }

}
