/*
 * Picks the storage permission set for the running Android version and checks or requests it on
 * behalf of an Activity. permissions() and permissionsAll() choose between the pre-33 arrays and
 * the API 33 media arrays by Build.VERSION.SDK_INT. checkPermission (from API 33) and the request
 * methods rely on permissions(). Every request here, storage and microphone alike, uses request
 * code 200, and a separate pair of methods checks and requests RECORD_AUDIO alone.
 */
package com.pelvivia.gurry.kvbrowser.PermitionsManager;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Arrays;

public class StoregePermition {


    private static final String[] PERMISSIONS = {

            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE

    };


    /**
     * Set returned by permissions() below API 33.
     */
    public static String[]storge_permissions = {


            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE


    };


    /**
     * Set returned by permissions() from API 33 (TIRAMISU): the three media read permissions.
     */
    public static String[]  storge_permissions_33 ={

            android.Manifest.permission.READ_MEDIA_IMAGES,
            android.Manifest.permission.READ_MEDIA_AUDIO,
            android.Manifest.permission.READ_MEDIA_VIDEO,

    };


    /**
     * Returned by permissionsAll() below API 33; it mixes storage with network, location, account,
     * phone, audio, window and service permissions.
     */
    public static String[]  storge_permissions_all =

            {


                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.ACCESS_NETWORK_STATE,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_WIFI_STATE,
                    android.Manifest.permission.INTERNET,
                    android.Manifest.permission.MEDIA_CONTENT_CONTROL,
                    android.Manifest.permission.MANAGE_DOCUMENTS,
                    android.Manifest.permission.GET_ACCOUNTS,
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.READ_PHONE_STATE,
                    android.Manifest.permission.WAKE_LOCK,
                    android.Manifest.permission.RECORD_AUDIO,
                    android.Manifest.permission.SYSTEM_ALERT_WINDOW,
                    android.Manifest.permission.FOREGROUND_SERVICE


            };

    /**
     * permissionsAll() counterpart from API 33: the same list as storge_permissions_all, with the
     * two external storage entries swapped for the three media ones.
     */
    public static String[]storge_permissions_33_All ={


            android.Manifest.permission.READ_MEDIA_IMAGES,
            android.Manifest.permission.READ_MEDIA_AUDIO,
            android.Manifest.permission.READ_MEDIA_VIDEO,
            android.Manifest.permission.ACCESS_NETWORK_STATE,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_WIFI_STATE,
            android.Manifest.permission.INTERNET,
            android.Manifest.permission.MEDIA_CONTENT_CONTROL,
            android.Manifest.permission.MANAGE_DOCUMENTS,
            android.Manifest.permission.GET_ACCOUNTS,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.WAKE_LOCK,
            android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.SYSTEM_ALERT_WINDOW,
            android.Manifest.permission.FOREGROUND_SERVICE

    };



    public  static  String[]storge_permissions_34_RadExternal = {

            android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED

       };












    /**
     * Below API 33 it needs READ and WRITE external storage. From 33 on, it needs each of
     * permissions(): Android 13 and later never grant READ_EXTERNAL_STORAGE to an app that
     * targets 33.
     */
    public static  boolean checkPermission(Activity activity)
    {

        // The loop stops at the first denied permission; e.g. images granted but audio denied
        // returns false without checking video.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            for (String permission : permissions()) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }



       // Below API 33 only READ and WRITE decide the result; e.g. READ granted with WRITE denied
       // gives false.
       int readResult = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE);


        int imagesResult = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_MEDIA_IMAGES);

        int writeResult = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);





        return readResult == PackageManager.PERMISSION_GRANTED && writeResult == PackageManager.PERMISSION_GRANTED;



    }



    public static  void requestPermission(Activity activity)
    {

        // Either branch requests permissions() with code 200, so the answer arrives in the
        // activity's onRequestPermissionsResult under that code.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Arrays.toString(permissions()) )) {


            ActivityCompat.requestPermissions(activity, permissions(), 200);






        } else {

            ActivityCompat.requestPermissions(activity, permissions(),200 );
        }



    }




    /**
     * Makes the same request as requestPermission, without the rationale check.
     */
    public static  void requestPermissionSingle(Activity activity)
    {


        ActivityCompat.requestPermissions(activity, permissions(),200 );




    }




    /**
     * Uses code 200 as the storage requests do, so a result handler can tell them apart only by
     * the permission names it receives.
     */
    public static void AlowMicroPhonePermition(Activity activity)
    {


        ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.RECORD_AUDIO}, 200);

    }





/**
 * True only when RECORD_AUDIO is granted; it requests nothing.
 */
public static boolean   checkMicrophonePermition(Activity activity){


       int result= ContextCompat.checkSelfPermission(activity, android.Manifest.permission.RECORD_AUDIO);


       return result == PackageManager.PERMISSION_GRANTED;


}



/**
 * Chooses by SDK_INT at call time: e.g. 34 returns the three media permissions and 30 returns
 * WRITE and READ external storage. The shared static array itself is returned, so a caller that
 * alters it alters later results.
 */
public static String[]permissions(){

    String []get;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

        get=storge_permissions_33;

    }else {

        get=storge_permissions;

    }
    return get;

}



/**
 * Same version switch as permissions(), over the long lists.
 */
public static String[]permissionsAll(){

    String []get;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

        get=storge_permissions_33_All;

    }else {

        get=storge_permissions_all;

    }
    return get;

}




}
