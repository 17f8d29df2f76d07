/*
 * Keeps the app's settings and its recent-tab record as key/value pairs in the private
 * shared-preferences file "IndiBrowser". It also has helpers for the night-mode choice, for
 * restarting a screen and for looking up a country flag in a bundled JSON asset. Methods that take
 * no Context use the static context stored by the constructor, so a PerManager must be created
 * before any of them is called. Each getter reopens the file and returns a default when its key is
 * absent, and each setter writes one key with commit(). The static pref field only holds the
 * handle opened last and carries nothing between calls.
 */
package com.pelvivia.gurry.kvbrowser.premanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.json.JSONObject;

public class PerManager {
    /**
     * Shared by every instance, so the Context of the most recently constructed PerManager is the
     * one the no-argument methods use.
     */
    public static Context context;
    public static SharedPreferences pref;
    /**
     * Preference key names. They are not final, so reassigning one changes the key that every
     * later read and write uses, and values already stored under the old name are no longer found.
     */
    public static String FIRST="first";
    /**
     * Set by getFlag to the name of the last country it found; it keeps its previous value when a
     * lookup fails.
     */
    public static String countryName = "";
    /**
     * Boolean flag that records whether a language was chosen; it is separate from SSAVE_LANGUAGE,
     * which holds the language code itself.
     */
    public static String SAVE_LANGUAGE="save_language";
    public static String AD_BLOCK="adblock";
    public static String NEWS="news";
    public static String THEAM="theam";
    public static String THEAM_NO="theamno";
    public static String TOTLE_THEAM="theamtotle";
    public static String SSAVE_LANGUAGE="language";
    public static String NEWS_LANGUAGE="NEWS_LANGUAGE";
    public static String SKEEP_LANGUAGE="skeep";
    public static String DEFALT_LANGUAGE="defalt";
    public static String RESENT="RESENT";
    public static String atrical="artical";
    public  static String COUNTRY="COUNTRY";
    public static String THEAMTYPE = "theamTYPE";
    public static String NEWSITYPE = "NEWSTYPE";


    /**
     * Assigns the static field through this, so it replaces the Context of any earlier instance.
     */
    public PerManager(Context context) {
        this.context=context;
        pref = context.getSharedPreferences("IndiBrowser", Context.MODE_PRIVATE);
    }
  /**
   * Stores the total under TOTLE_THEAM, which getTotleTheam reads back with a default of 0.
   */
  public static void saveTotleTheam(int totle_theam){
       // This is the same file the constructor opened. commit() writes synchronously, so the
       // value is stored when the method returns.
       pref=context.getSharedPreferences("IndiBrowser",Context.MODE_PRIVATE);
      SharedPreferences.Editor editor=pref.edit();
      editor.putInt(TOTLE_THEAM,totle_theam);
      editor.commit();
  }
    /**
     * Returns false until saveArticalOnOff has stored a value.
     */
    public static Boolean getArticalOnOff(Context context){
        pref=context.getSharedPreferences("IndiBrowser",Context.MODE_PRIVATE);
       return pref.getBoolean(atrical,false);
    }
    public static void saveArticalOnOff(Boolean onOFF,Context context){
        pref=context.getSharedPreferences("IndiBrowser",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();
        editor.putBoolean(atrical,onOFF);
        editor.commit();
    }
    public static String getNewsType(Context context){
        pref=context.getSharedPreferences("IndiBrowser",Context.MODE_PRIVATE);
       // Falls back to "news" when no type has been saved.
       return pref.getString(NEWSITYPE,"news");
    }
    public static void setNewsType(String newsType,Context context){
        pref=context.getSharedPreferences("IndiBrowser",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();
        editor.putString(NEWSITYPE,newsType);
        editor.commit();
    }
    public static String getThimType(Context context){
        pref=context.getSharedPreferences("IndiBrowser",Context.MODE_PRIVATE);
        // Falls back to "one" when no type has been saved.
        return pref.getString(THEAMTYPE,"one");
    }
    public static void setThimType(String thimType,Context context){
        pref=context.getSharedPreferences("IndiBrowser",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();
        editor.putString(THEAMTYPE,thimType);
        editor.commit();
    }
    public static String getCountry(Context context){
        pref=context.getSharedPreferences("IndiBrowser",Context.MODE_PRIVATE);
       // Falls back to "us" when no country has been saved.
       return pref.getString(COUNTRY,"us");
    }
    public static void setCountry(String country,Context context){
        pref=context.getSharedPreferences("IndiBrowser",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();
        editor.putString(COUNTRY,country);
        editor.commit();
    }
    /**
     * Reads through the static context, so it needs a constructed PerManager; it returns 0 when no
     * total is stored.
     */
    public static int getTotleTheam(){
        pref=context.getSharedPreferences("IndiBrowser",Context.MODE_PRIVATE);
        return pref.getInt(TOTLE_THEAM, 0);
    }

    public static void saveTheamNo(int theamno) {
        pref=context.getSharedPreferences("IndiBrowser",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();
        editor.putInt(THEAM_NO,theamno);
        editor.commit();
    }
    public static int getTheamNo(){
        pref=context.getSharedPreferences("IndiBrowser",Context.MODE_PRIVATE);
        // Returns 0 when saveTheamNo has never run.
        return pref.getInt(THEAM_NO,0);
    }
    public static void saveTheam(String theamNmae){
        pref=context.getSharedPreferences("IndiBrowser",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();
        editor.putString(THEAM,theamNmae);
        editor.commit();
 }




    /**
     * Returns an empty string when nothing is stored; ResentTabMassage parses this text as JSON.
     */
    public static String getResent(Context context){
       return context.getSharedPreferences("IndiBrowser",Context.MODE_PRIVATE).getString(RESENT,"");
    }
    /**
     * Overwrites the single stored record, so only the most recently saved recent entry is kept.
     */
    public static void saveResent(String resent,Context context){
        SharedPreferences.Editor editor=context.getSharedPreferences("IndiBrowser",Context.MODE_PRIVATE).edit();
        editor.putString(RESENT,resent);
        editor.commit();
    }
    public static String getTheam(){
        pref=context.getSharedPreferences("IndiBrowser",Context.MODE_PRIVATE);
           // Returns an empty string when no theme name has been saved.
           return pref.getString(THEAM,"");
    }
    public static void saveLanguage(String language){
        pref=context.getSharedPreferences("IndiBrowser",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();
        editor.putString(SSAVE_LANGUAGE,language);
        editor.commit();

    }
    public static String getLanuage(){
        pref=context.getSharedPreferences("IndiBrowser",Context.MODE_PRIVATE);

        // With no saved language this returns the device locale's language code, for example "en"
        // on an English device, so the result follows the system settings until saveLanguage is
        // called.
        return pref.getString(SSAVE_LANGUAGE,Locale.getDefault().getLanguage().toString());


    }
    /**
     * Uses a literal key instead of one of the constants, so getPermition must use the same
     * literal to read it back.
     */
    public static void setPerMition(boolean per, Context context){
        pref=context.getSharedPreferences("IndiBrowser",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();
        editor.putBoolean("permition",per);
        editor.commit();
    }
    public static Boolean getPermition(Context context){
        pref=context.getSharedPreferences("IndiBrowser",Context.MODE_PRIVATE);
        return pref.getBoolean("permition",false);

    }
    public static void saveNewsLanguage(String language,Context context){
        SharedPreferences.Editor editor=context.getSharedPreferences("IndiBrowser",Context.MODE_PRIVATE).edit();
        editor.putString(NEWS_LANGUAGE,language);
        editor.commit();
    }
    public static String getNewsLanuage(Context context){
        // Uses its own key, so the news language is tracked apart from the app language; it also
        // falls back to the device locale's language code.
        return context.getSharedPreferences("IndiBrowser",Context.MODE_PRIVATE).getString(NEWS_LANGUAGE,Locale.getDefault().getLanguage().toString());


    }
    /**
     * Writes the SAVE_LANGUAGE boolean that isSetLanguage reads; it stores no language code.
     */
    public static void SetLanguage(boolean languageSet){
        pref=context.getSharedPreferences("IndiBrowser",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();
        editor.putBoolean(SAVE_LANGUAGE,languageSet);
        editor.commit();

    }
    public static void setAd(boolean adBlock){
        pref=context.getSharedPreferences("IndiBrowser",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();
        editor.putBoolean(AD_BLOCK,adBlock);
        editor.commit();

    }
    public static boolean isAd(){
        pref=context.getSharedPreferences("IndiBrowser",Context.MODE_PRIVATE);
        // Returns false until setAd(true) has been called.
        return pref.getBoolean(AD_BLOCK,false);
    }
    public static void setFirst(boolean first){
        pref=context.getSharedPreferences("IndiBrowser",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= pref.edit();
        editor.putBoolean(FIRST,first);
        editor.commit();
    }
    public static boolean isFirst(){
        pref=context.getSharedPreferences("IndiBrowser",Context.MODE_PRIVATE);
        // Returns false on a fresh install, before setFirst has stored anything.
        return pref.getBoolean(FIRST,false);
    }
    public static boolean isSetLanguage(){
        pref=context.getSharedPreferences("IndiBrowser",Context.MODE_PRIVATE);
        return pref.getBoolean(SAVE_LANGUAGE,false);
    }
    public static void skeepLanguage(boolean skip){

        pref=context.getSharedPreferences("IndiBrowser",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();
        editor.putBoolean(SKEEP_LANGUAGE,skip);
        editor.commit();
    }
    public static void defaltLanguage(boolean defaultLanguage){
        pref=context.getSharedPreferences("IndiBrowser",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();
        editor.putBoolean(DEFALT_LANGUAGE,defaultLanguage);
        editor.commit();

    }
    public static boolean isSkeep(){
        pref=context.getSharedPreferences("IndiBrowser",Context.MODE_PRIVATE);
        // Reads the flag written by skeepLanguage, false when absent.
        return pref.getBoolean(SKEEP_LANGUAGE,false);
    }
    public static void setNews(String news) {
        pref=context.getSharedPreferences("IndiBrowser",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();
        editor.putString(NEWS,news);
        editor.commit();
    }

    public static String getNEws() {
        pref=context.getSharedPreferences("IndiBrowser",Context.MODE_PRIVATE);
        return pref.getString(NEWS,"");
    }
    /**
     * The language is only checked for being empty and then logged. An empty string returns at
     * once; any other value starts aClass and finishes the given activity. A null appLanguage
     * fails on the check. The Context parameter here hides the static field.
     */
    public static void switchLocal(Context context, String appLanguage, Activity activity, Class<?> aClass) {
        if (appLanguage.equalsIgnoreCase("")) {
            return;
        }

        Log.w("app language", ">>>>>>>>>>>>>>>>>>>>>>>" + appLanguage + "tester");
        context.startActivity(new Intent(context, aClass));
        // Finishing after starting the replacement removes the old screen from the back stack, so
        // Back does not return to it.
        activity.finish();

    }
    /**
     * Picks the app-wide night mode. The stored dark-mode flag wins; otherwise the night bit of
     * the current configuration is copied. With the flag false and the system in night mode the
     * result is MODE_NIGHT_YES, and with the flag false and the system in day mode it is
     * MODE_NIGHT_NO.
     */
    public void addTheem(){
        // The mask keeps only the night bits of uiMode, so it can be compared with
        // UI_MODE_NIGHT_YES.
        int nightMode = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        if (getDarkMode()){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);}
        else if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        }
    }
/**
 * Reads the "darkmode" boolean, false when absent. It is an instance method, but it still goes
 * through the static context.
 */
public boolean getDarkMode(){
    return context.getSharedPreferences("IndiBrowser",Context.MODE_PRIVATE).getBoolean("darkmode",false);

}

    /**
     * Treats countryCode as a top-level key of the asset object, whose value must be an object
     * with "emoji" and "name" entries. It returns the emoji as text and records the name in
     * countryName. Any failure, such as a missing asset (null text), an unknown code or a missing
     * entry, is caught and logged, and "" is returned.
     */
    public static String getFlag(Context context, String countryCode) {
        String strJson = null;
        String flag = "";
        strJson = getJsonFromAssets(context, "country_flg.json");
        try {
            JSONObject countries = new JSONObject(strJson);
            JSONObject country = (JSONObject) countries.get(countryCode);
            Object emoji = country.get("emoji");
            flag = emoji.toString();
            // This runs only after the emoji was read, so a country without "emoji" also leaves
            // countryName unchanged.
            countryName = country.get("name").toString();
            // Logs the whole parsed table on every successful lookup.
            Log.d("My App", countries.toString());

        } catch (Throwable t) {
            Log.e("My App", "Could not parse malformed JSON: \"" + strJson + "\"");
        }
        return flag;
    }
    /**
     * Reads the asset in a single read sized by available() and decodes the bytes as UTF-8; it
     * returns null when the asset cannot be opened or read.
     */
    public static String getJsonFromAssets(Context context, String fileNameStr) {
        String jsonStr = null;
        try {
            InputStream is = context.getAssets().open(fileNameStr);
            int sizeInt = is.available();
            byte[] bufferByte = new byte[sizeInt];
            is.read(bufferByte);
            is.close();
            jsonStr = new String(bufferByte, "UTF-8");
        } catch (IOException ioException) {
            ioException.printStackTrace();
            return null;
        }
        return jsonStr;
    }
}
