/*
 * Callback handed to the Indian news adapter and implemented by the host activity.
 */
package com.pelvivia.gurry.kvbrowser.NewsManager;

public interface NewsClick {
    public void onNewsClick();
}
