/*
 * Shows a bottom sheet that explains why a permission is needed and, on confirm, opens the system
 * app-details settings screen for this package so the user can change permissions there. Show
 * chooses the icon and texts from the perition argument, which callers pass as one of the two
 * public constants. The dialog is kept in a public field so callers can still reach it after Show
 * returns, and each call replaces it with a new sheet.
 */
package com.pelvivia.gurry.kvbrowser.newsbottem;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.premanager.PerManager;

public class PermitionAllowBox {

    String type = "en";
    /**
     * Show compares perition against these literal values, and any other string leaves the
     * layout's default logo and texts in place.
     */
    public static String StoregePermition = "st";
    public static String LocationPermition = "lc";

    public BottomSheetDialog dialog;

    public void Show(Activity context, String perition) {

        // The stored news language is read here and written back unchanged when confirm is tapped.
        type = PerManager.getNewsLanuage(context);

        dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.permition_box_storege);


        ImageView logo = dialog.findViewById(R.id.logo);
        TextView skipButton = dialog.findViewById(R.id.skip);
        TextView confirmButton = dialog.findViewById(R.id.confirm);

        TextView title = dialog.findViewById(R.id.title);
        TextView disc = dialog.findViewById(R.id.disc);


        if (perition.equals("lc")) {

            logo.setImageResource(R.drawable.gps_location_marker_navigation_icon);
            title.setText(context.getResources().getString(R.string.locationPermitionTitle));
            disc.setText(context.getResources().getString(R.string.locationPermitionDiscri));
        }
        if (perition.equals("st")) {
            title.setText(context.getResources().getString(R.string.storegepermition));
            disc.setText(context.getResources().getString(R.string.storege_permitiontext));
            logo.setImageResource(R.drawable.storege_folder_icon);
        }


        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PerManager.saveNewsLanguage(type, context);

                // The "package" URI built from this app's package name makes the settings action
                // open this app's own details page. No permission result comes back to this class.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                context.startActivity(intent);

                dialog.dismiss();
            }
        });


        dialog.show();

    }
}
