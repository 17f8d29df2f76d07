/*
 * Callback that hands a URL string to whoever implements it.
 */
package com.pelvivia.gurry.kvbrowser.backtube;

public interface BackTube {
    void updateUrl(String url);
}
