/*
 * Shows a full-screen, title-less dialog over the given activity that lists three lines, each a
 * fixed code string followed by a localized label, and closes on a click. All setup happens in
 * onCreate, which runs when the dialog is first shown; it also calls PerManager.setPerMition with
 * true and the activity. Clicks route through onClick, which dismisses the dialog.
 */
package com.pelvivia.gurry.kvbrowser.scritCod;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.premanager.PerManager;

public class SctitCodeBox extends Dialog implements
        android.view.View.OnClickListener {
    /**
     * Kept from the constructor for the string lookups and the PerManager call in onCreate.
     */
    public Activity activity;
    public Dialog dialog;
    /**
     * Assigned in onCreate, so they stay null until the dialog is first shown.
     */
    public TextView openApp, no, youtube, google;

    public SctitCodeBox(Activity activity) {
        super(activity);
        this.activity = activity;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.scritcode_layout);
        dialog = this;

        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        // The window fills the screen both ways; the transparent background lets the layout draw
        // its own backdrop.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        PerManager.setPerMition(true, activity);
        openApp = (TextView) findViewById(R.id.openApp);
        youtube = (TextView) findViewById(R.id.youtube);
        google = (TextView) findViewById(R.id.google);
        no = (TextView) findViewById(R.id.skip);
        no.setOnClickListener(this);
        // Each line is the code string, three spaces, then the label read from resources.
        String openAppLine = "*#*#9405#*#*   " + activity.getString(R.string.open_app);
        String youtubeLine = "*#*#9406#*#*   " + activity.getString(R.string.youtube);
        String googleLine = "*#*#9407#*#*   " + activity.getString(R.string.google);
        openApp.setText(openAppLine);
        youtube.setText(youtubeLine);
        google.setText(googleLine);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no:
                dismiss();
                break;
            default:
                break;
        }
        // Runs for every click whatever the switch matched, so any view given this listener closes
        // the dialog.
        dismiss();
    }
}
