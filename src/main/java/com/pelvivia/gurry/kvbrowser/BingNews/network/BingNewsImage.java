package com.pelvivia.gurry.kvbrowser.BingNews.network;

import com.pelvivia.gurry.kvbrowser.BingNews.BingNewsThamb;

/**
 * Image of a BingNewsValue; thumbnail.contentUrl holds the image link.
 */
public class BingNewsImage {
    public BingNewsThamb thumbnail;

    public void setThumbnail(BingNewsThamb thumbnail) {
        this.thumbnail = thumbnail;
    }
}
