/*
 * Listener that receives the parsed article list, or an error message, from the loaders.
 */
package com.pelvivia.gurry.kvbrowser.BingNews;

import java.util.List;

public interface BingNewsData
{
    void bingData(List<BingNewsValue> data);
    void bingError(String error);
}
