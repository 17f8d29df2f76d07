/*
 * Response holder with a type tag, a search URL and an article list.
 */
package com.pelvivia.gurry.kvbrowser.BingNews;

import java.util.List;

public class BingNewsResponse {
    public String _type;
    public String webSearchUrl;
    public List<BingNewsValue> value;
}
