/*
 * Callback interface that hands a chosen search engine tag back.
 */
package com.pelvivia.gurry.kvbrowser.search;

public interface UpdateSearch {
    void searchTage(String tag);
}
