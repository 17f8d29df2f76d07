/*
 * Reports whether FloatingViewService is running. It compares class names against the service list
 * from ActivityManager.
 */
package com.pelvivia.gurry.kvbrowser.backtube;

import android.app.ActivityManager;
import android.content.Context;

import com.pelvivia.gurry.kvbrowser.services.FloatingViewService;

public class ServiceTools {
    private static String LOG_TAG = ServiceTools.class.getName();

    public static boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service, and the loop returns true on the first
        // class-name match.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (FloatingViewService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
