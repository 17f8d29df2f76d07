/*
 * Thumbnail record; the loaders set contentUrl to the image address and _type to empty.
 */
package com.pelvivia.gurry.kvbrowser.BingNews;

public class BingNewsThamb {
    public String _type;
    public String contentUrl;
}
