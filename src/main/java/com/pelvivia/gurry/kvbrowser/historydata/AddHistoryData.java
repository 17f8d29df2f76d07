package com.pelvivia.gurry.kvbrowser.historydata;

import android.content.Context;

import com.pelvivia.gurry.kvbrowser.short_sites.dataHelp.BookMarkeData;

/**
 * SQLite store for pages opened in the browser, used through AddHistory: the bookmark store's
 * table (id, name as the page title, url) in a database file of its own.
 */
public class AddHistoryData extends BookMarkeData {
    public static final String DATABASE_NAME = "VisitHistoryIndi.db";

    public AddHistoryData(Context context) {
        super(context, DATABASE_NAME);
    }
}
