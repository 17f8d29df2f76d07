package com.pelvivia.gurry.kvbrowser.language;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Used by BaseActivity below Android 13 to wrap an activity's base context in the app language.
 */
public class LocaleHelper {

    /**
     * Returns a context whose resources use the given language code, e.g. "hi"; the original
     * context is left unchanged. The process default locale is set to the same language.
     */
    public static Context setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
