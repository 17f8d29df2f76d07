package com.pelvivia.gurry.kvbrowser.BingNews;

/**
 * One item of NewsDataResponse.results. Field names match the response keys.
 */
public class NewsDataValue {
    public String title;
    public String description;
    public String link;
    public String image_url;
    public String source_icon;
}
