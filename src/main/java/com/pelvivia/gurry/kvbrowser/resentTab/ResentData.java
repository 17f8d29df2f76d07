package com.pelvivia.gurry.kvbrowser.resentTab;

/**
 * The last open page, stored as JSON through PerManager.saveResent. image is the page icon as
 * Base64 text from ResentImage.BitMapToString.
 */
public class ResentData {
    public String name;
    public String url;
    public String image;
}
