package com.pelvivia.gurry.kvbrowser.short_sites;

/**
 * One stored or suggested entry: a shortcut, bookmark, history row or search keyword. Arguments
 * are id, name, url and a fourth field, in that order; getUrl returns the third argument.
 */
public class ShortModle {
    private String id;
    private String name;
    private String url;
    // Every caller passes an empty string here.
    private String extra;

    public ShortModle(String id, String name, String url, String extra) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.extra = extra;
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
