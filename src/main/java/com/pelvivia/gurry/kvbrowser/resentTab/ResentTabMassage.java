/*
 * Shows the stored recent tab as a custom snackbar. The JSON record kept by PerManager is parsed
 * into a ResentData, and its Base64 image is decoded by ResentImage. Its title, URL and picture
 * fill a resent_tab_view layout, which is placed inside a transparent snackbar with no padding.
 * Tapping either the open button or the whole row starts the webview activity with the saved URL
 * and dismisses the snackbar.
 */
package com.pelvivia.gurry.kvbrowser.resentTab;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.premanager.PerManager;
import com.pelvivia.gurry.kvbrowser.webview;

import java.lang.reflect.Type;

public class ResentTabMassage {


    /**
     * Expects saveResent to have stored a record first; the record's name, url and image fields
     * supply the title, the URL text and the picture.
     */
    public static void openResentTab(Activity context, View view){
        // The TypeToken gives Gson the target type for the stored JSON text.
        Type sessionType = new TypeToken<ResentData>() {}.getType();
        Gson gson = new Gson();
        ResentData savedSession = gson.fromJson(PerManager.getResent(context), sessionType);
        String mTitle = savedSession.name;
        String mUrl = savedSession.url;
        Bitmap image = ResentImage.StringToBitMap(savedSession.image);
        // The text is empty because all visible content comes from the inflated layout;
        // LENGTH_LONG lets the snackbar close by itself if nothing is tapped.
        final Snackbar snackbar = Snackbar.make(view,"", Snackbar.LENGTH_LONG);
        //inflate view
        View custom_view = context.getLayoutInflater().inflate(R.layout.resent_tab_view, null);
        // A transparent background lets the custom layout's own background show through.
        snackbar.getView().setBackgroundColor(Color.TRANSPARENT);
        // remove paddings from the snackbar view
        Snackbar.SnackbarLayout snackBarView = (Snackbar.SnackbarLayout) snackbar.getView();
        // With the padding removed, the custom view added at index 0 fills the snackbar from edge
        // to edge.
        snackBarView.setPadding(0, 0, 0, 0);
        //We call all the stuff from the customView like textview,button.
        ImageButton open = (ImageButton) custom_view.findViewById(R.id.open);
        TextView title = (TextView) custom_view.findViewById(R.id.title);
        TextView url = (TextView) custom_view.findViewById(R.id.url);
        LinearLayout tab_layout = (LinearLayout) custom_view.findViewById(R.id.tab_layout);
        ImageView page_image = (ImageView) custom_view.findViewById(R.id.imageView);
        // The saved page image replaces the layout's logo; a session saved without one keeps it.
        if (image != null) {
            page_image.setImageBitmap(image);
        }


        title.setText(mTitle);
        url.setText(mUrl);
        // Both listeners send the URL under the extra key "EXTRA_SESSION_ID", so the webview
        // screen reads it from that key, and both dismiss the snackbar after launching.
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, webview.class).putExtra("EXTRA_SESSION_ID", mUrl));
                snackbar.dismiss();
            }
        });
        tab_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, webview.class).putExtra("EXTRA_SESSION_ID", mUrl));
                snackbar.dismiss();
            }
        });
//add the custom snack bar layout to snackbar layout
        snackBarView.addView(custom_view, 0);
//show snackbar
        snackbar.show();
    }
}
