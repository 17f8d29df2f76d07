package com.pelvivia.gurry.kvbrowser.short_sites;

/**
 * One blocked site. Arguments are id, name, url, a fourth field and the url's hostname, in that
 * order.
 */
public class SiteBlockModle {
    private String id;
    private String name;
    private String url;
    // BlickSiteData always passes an empty string here.
    private String extra;
    private String hostname;

    public SiteBlockModle(String id, String name, String url, String extra, String hostname) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.extra = extra;
        this.hostname = hostname;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
