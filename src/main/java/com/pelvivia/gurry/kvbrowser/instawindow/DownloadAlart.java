/*
 * Shows a full-screen, transparent popup from the download_alart layout over the given view, then
 * dismisses it automatically 2.7 seconds later.
 */
package com.pelvivia.gurry.kvbrowser.instawindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pelvivia.gurry.kvbrowser.R;

public class DownloadAlart {
    /**
     * Holds the most recent popup; the delayed dismiss reads this field when it fires.
     */
    public static PopupWindow mypopupWindow;

    public static void alart(Context context, View view){
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         View inflatedView = mInflater.inflate(R.layout.download_alart,null,false);


        // A no-argument Handler binds to the calling thread's Looper, so alart must run on a
        // thread that has one, such as the main thread.
        final Handler handler  = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs after mypopupWindow is assigned below, so it dismisses whichever popup the
                // field holds 2700 ms later.
                mypopupWindow.dismiss();
            }
        }, 2700);

        // true makes the popup focusable.
        mypopupWindow = new PopupWindow(inflatedView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);

        mypopupWindow. setOutsideTouchable(true);
        mypopupWindow. setFocusable(true);
        mypopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mypopupWindow.setElevation(0f);
        mypopupWindow.showAtLocation(view, Gravity.CENTER,0,0);
    }



}
