package com.pelvivia.gurry.kvbrowser.errorpage;

/**
 * Implemented by the browser screen; WbOption calls blockUrl after the current page's site has
 * been stored as blocked.
 */
public interface DeleteListioner {
    void blockUrl(String url);
}
