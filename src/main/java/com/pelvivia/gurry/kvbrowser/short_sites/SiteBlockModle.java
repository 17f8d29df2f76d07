package com.pelvivia.gurry.kvbrowser.short_sites;

/**
 * One blocked site: a ShortModle with the url's hostname. Arguments are id, name, url, a fourth
 * field and the hostname, in that order.
 */
public class SiteBlockModle extends ShortModle {
    private String hostname;

    public SiteBlockModle(String id, String name, String url, String extra, String hostname) {
        super(id, name, url, extra);
        this.hostname = hostname;
    }
}
