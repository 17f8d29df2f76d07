package com.pelvivia.gurry.kvbrowser.short_sites.dataHelp;

import android.content.Context;

/**
 * SQLite store for search queries typed in the search screen: the bookmark store's table (id,
 * name, url, the query text kept in url) in a database file of its own.
 */
public class HistoryData extends BookMarkeData {
    public static final String DATABASE_NAME = "SearchHistoryIndi.db";

    public HistoryData(Context context) {
        super(context, DATABASE_NAME);
    }
}
