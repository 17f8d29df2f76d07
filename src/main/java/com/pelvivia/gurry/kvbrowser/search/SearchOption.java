/*
 * Builds and shows a dropdown popup of six search-engine rows anchored below a given view. Each
 * row, when clicked, passes its own fixed key string to the UpdateSearch callback and then
 * dismisses the popup. The popup lives in a static field shared by all instances: searchTag
 * replaces it on every call, and show and the click handlers act on whichever popup was created
 * last. As a result, show works only after searchTag has run at least once.
 */
package com.pelvivia.gurry.kvbrowser.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.homeOption.HomeOptions;

public class SearchOption {
    /**
     * Null until the first searchTag call; each later call overwrites it.
     */
    public static PopupWindow mypopupWindow;
    public static Context context;


    public void searchTag(Context context, UpdateSearch search, View option) {
        // Sets the static context on HomeOptions, not this class's own context field.
        HomeOptions.context = context;
        LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the popup's WRAP_CONTENT size, not layout params from a
        // root, decides how big it is.
        View customView = inflater.inflate(R.layout.search_engen, null);
        // Find the search engine entries.
        LinearLayout google = (LinearLayout) customView.findViewById(R.id.engen_google);
        LinearLayout in = (LinearLayout) customView.findViewById(R.id.engen_indi);
        LinearLayout yx = (LinearLayout) customView.findViewById(R.id.engen_yendex);
        LinearLayout pl = (LinearLayout) customView.findViewById(R.id.engen_petal);
        LinearLayout bn = (LinearLayout) customView.findViewById(R.id.engen_bing);
        LinearLayout dk = (LinearLayout) customView.findViewById(R.id.engen_duck);
        google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search.searchTage("google");
                // Reads the static field at click time, which searchTag has assigned by then, so
                // this dismisses the latest popup.
                mypopupWindow.dismiss();
            }
        });
        dk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search.searchTage("duck");
                mypopupWindow.dismiss();
            }
        });
        bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search.searchTage("bing");
                mypopupWindow.dismiss();
            }
        });
        yx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search.searchTage("yx");
                mypopupWindow.dismiss();
            }
        });
        in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search.searchTage("indi");
                mypopupWindow.dismiss();
            }
        });
        pl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search.searchTage("petal");
                mypopupWindow.dismiss();
            }
        });

        //Instantiate popup window
        mypopupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Together with focusability and the background set below, lets a touch outside the popup
        // dismiss it.
        mypopupWindow.setOutsideTouchable(true);
        mypopupWindow.setFocusable(true);
        mypopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mypopupWindow.setElevation(20);
        show(option);
    }

    public void show(View v) {
        // Places the popup under the anchor, shifted 153 pixels to the left, with no vertical
        // offset.
        mypopupWindow.showAsDropDown(v, -153, 0);
    }


}
