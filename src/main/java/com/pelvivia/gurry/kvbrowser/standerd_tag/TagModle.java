package com.pelvivia.gurry.kvbrowser.standerd_tag;

import android.graphics.Bitmap;

/**
 * One open tab: its page icon, title and url.
 */
public class TagModle {
    public Bitmap bitmap;
    public String title;
    public String url;

    public String getUrl() {
        return url;
    }
}
