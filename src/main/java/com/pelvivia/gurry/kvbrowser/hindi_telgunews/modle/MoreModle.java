package com.pelvivia.gurry.kvbrowser.hindi_telgunews.modle;

/**
 * One related story of IndianNewsData.more_news. Field names match the response keys.
 */
public class MoreModle {
    public String title;
    public String url;
}
