/*
 * Shows a dialog that asks the user for fine location access. The positive button starts the
 * platform permission request. The result comes back to the calling activity's permission
 * callback, tagged with REQUEST_LOCATION_PERMISSION, so a handler there can match it.
 */
package com.pelvivia.gurry.kvbrowser.AlartBox;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;

import com.pelvivia.gurry.kvbrowser.R;

public class AlartBox {
    /**
     * Request code passed to requestPermissions, so the activity's result callback can tell this
     * request apart from others.
     */
    public static int REQUEST_LOCATION_PERMISSION = 501;

    public static void showLocationbox(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogeTheme);
        builder.setMessage(R.string.dialog_weather)
                .setTitle(R.string.app_name);
        //Setting message manually and performing action on button click
        builder.setMessage(R.string.dialog_weather)
                .setCancelable(false)
                .setInverseBackgroundForced(true)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    // Positive choice requests the permission, then closes the dialog. Because the
                    // dialog is not cancelable, only these two buttons dismiss it.
                    public void onClick(DialogInterface dialog, int id) {
                        // Activity.requestPermissions exists only from API 23, and the platform
                        // prompt it shows appears asynchronously, after this dialog closes.
                        activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSION);
                        dialog.cancel();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    // Negative choice only closes the dialog; no permission is requested.
                    public void onClick(DialogInterface dialog, int id) {
                        //  Action for 'NO' Button
                        dialog.cancel();
                    }
                });

        //Creating dialog box
        AlertDialog alert = builder.create();
        //Setting the title manually
        alert.setTitle(R.string.app_name);
        // Dialog buttons exist only once the dialog is shown, so the positive button's fixed
        // background color is applied here rather than before show().
        alert.setOnShowListener( new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.parseColor("#FFD9E9FF"));
            }
        });
        alert.show();
    }
}
