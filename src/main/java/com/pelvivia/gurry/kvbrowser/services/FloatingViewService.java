/*
 * Everything happens in onCreate and onDestroy: onCreate makes sure the shared tab list has at
 * least one page, inflates the overlay, binds the pager to FloatingData.tabtada and adds the view
 * to the window manager, and onDestroy removes that same view. Because the close button calls
 * stopSelf, a tap leads to onDestroy and takes the window down.
 */
package com.pelvivia.gurry.kvbrowser.services;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.adapter.FloatingPageradaptor;
import com.pelvivia.gurry.kvbrowser.new_tabs.FloatingData;
import com.pelvivia.gurry.kvbrowser.standerd_tag.TagModle;

/**
 * Tube mode's floating player: a small overlay window over other apps with a pager of the pages in
 * FloatingData, starting with YouTube. Closing the window stops the service.
 */
public class FloatingViewService extends Service {
    WindowManager windowManager;
    View floatingView;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service runs only while started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Seeding only an empty list keeps tabs already in FloatingData when the service is
        // created again in the same process.
        if (FloatingData.tabtada.isEmpty()) {
            TagModle tube = new TagModle();
            tube.title = getResources().getString(R.string.youtube);
            tube.url = "https://m.youtube.com/";
            FloatingData.tabtada.add(tube);
        }
        // No parent is given because the view becomes the root of its own window, sized by the
        // params below.
        floatingView = LayoutInflater.from(this).inflate(R.layout.floating_window, null);
        ViewPager pager = floatingView.findViewById(R.id.floating_pager);
        pager.setAdapter(new FloatingPageradaptor(this, FloatingData.tabtada));
        floatingView.findViewById(R.id.floating_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSelf();
            }
        });
        // TYPE_APPLICATION_OVERLAY is the system alert window type from Android 8 on.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // The window is 600 by 800 pixels; FLAG_NOT_FOCUSABLE keeps key focus with whatever app is
        // underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(600, 800, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // With TOP and START gravity, the default x and y of 0 place the window in the top-left
        // corner.
        params.gravity = Gravity.TOP | Gravity.START;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(floatingView, params);
    }

    @Override
    public void onDestroy() {
        // This removes the view that onCreate added, so it relies on onCreate having run.
        windowManager.removeView(floatingView);
        super.onDestroy();
    }
}
