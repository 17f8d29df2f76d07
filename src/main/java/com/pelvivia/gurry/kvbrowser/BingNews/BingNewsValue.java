package com.pelvivia.gurry.kvbrowser.BingNews;

import com.pelvivia.gurry.kvbrowser.BingNews.network.BingNewsImage;

/**
 * One news row. A null description marks a loading placeholder in BingNewsAdaptor.
 */
public class BingNewsValue {
    public String description;
    public String url;
    public BingNewsImage image;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImage(BingNewsImage image) {
        this.image = image;
    }
}
