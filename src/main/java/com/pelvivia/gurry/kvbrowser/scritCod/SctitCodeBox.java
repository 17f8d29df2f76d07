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

/**
 * Full-screen, untitled dialog listing three dialer codes, each followed by its localized label.
 */
public class SctitCodeBox extends Dialog implements
        android.view.View.OnClickListener {
    public Activity c;
    public Dialog d;
    public TextView openApp, no, youtube, google;

    public SctitCodeBox(Activity a) {
        super(a);
        this.c = a;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the window rejects feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.scritcode_layout);
        d = this;

        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        // The window fills the screen both ways; the transparent background lets the layout draw
        // its own backdrop.
        d.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        PerManager.setPerMition(true, c);
        openApp = (TextView) findViewById(R.id.openApp);
        youtube = (TextView) findViewById(R.id.youtube);
        google = (TextView) findViewById(R.id.google);
        no = (TextView) findViewById(R.id.skip);
        no.setOnClickListener(this);
        String str1 = "*#*#9405#*#*   " + c.getString(R.string.open_app);
        String str2 = "*#*#9406#*#*   " + c.getString(R.string.youtube);
        String str3 = "*#*#9407#*#*   " + c.getString(R.string.google);
        openApp.setText(str1);
        youtube.setText(str2);
        google.setText(str3);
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
        dismiss();
    }
}
