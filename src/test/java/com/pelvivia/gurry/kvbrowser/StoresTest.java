/*
 * Checks the stores behind speed dial, search history, bookmarks, visited pages and blocked sites
 * against each other. Each test adds rows, removes or changes some, and compares the URLs read
 * back in order through urls, which SearchTest also uses. The speed-dial and bookmark tests pass
 * ids as "count + 1", so the row added after a middle delete reuses a taken number.
 */
package com.pelvivia.gurry.kvbrowser;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.pelvivia.gurry.kvbrowser.block_site.BlockSite;
import com.pelvivia.gurry.kvbrowser.historydata.AddHistory;
import com.pelvivia.gurry.kvbrowser.short_sites.ShortModle;
import com.pelvivia.gurry.kvbrowser.short_sites.SiteBlockModle;
import com.pelvivia.gurry.kvbrowser.short_sites.dataHelp.BookMarkeData;
import com.pelvivia.gurry.kvbrowser.short_sites.dataHelp.HistoryData;
import com.pelvivia.gurry.kvbrowser.short_sites.dataHelp.MyDBHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The stores behind speed dial, search history, bookmarks, visited pages and blocked sites. Callers
 * number a new row "count + 1", so after a middle row is removed that number is already taken.
 */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Joins each row's URL with a space and trims the trailing one, so an empty list gives "" and
     * three rows give "a c d".
     */
    static String urls(List<ShortModle> rows) {
        StringBuilder text = new StringBuilder();
        for (ShortModle row : rows) {
            text.append(row.getUrl()).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void speedDialKeepsChangesAndRemoves() {
        MyDBHandler db = new MyDBHandler(context);
        for (String site : new String[]{"a", "b", "c"}) {
            // Ids come out 1, 2 and 3 for a, b and c.
            db.insertShortcut(site.toUpperCase(), String.valueOf(db.getAllData().size() + 1), site);
        }
        db.updateShortcut(1, "A2", "a2");
        db.deleteShortcut(2);
        // After deleting id 2 two rows remain, so d is passed "3", the number c already holds; it
        // is still stored as a third row.
        db.insertShortcut("D", String.valueOf(db.getAllData().size() + 1), "d");
        ArrayList<ShortModle> rows = db.getAllData();
        assertEquals("a2 c d", urls(rows));
        assertEquals("A2", rows.get(0).getName());
        // The id is read from d's own row rather than assumed, and only d goes, leaving "a2 c".
        db.deleteShortcut(Integer.valueOf(rows.get(2).getId()));
        assertEquals("a2 c", urls(db.getAllData()));
    }

    @Test
    public void bookmarksKeepAndRemove() {
        BookMarkeData db = new BookMarkeData(context);
        for (String site : new String[]{"a", "b", "c"}) {
            db.insertHistory(site, String.valueOf(db.getAllHistory().size() + 1), site);
        }
        db.deleteHistory(2);
        // As with speed dial, d is passed "3" after b is removed and still ends up last.
        db.insertHistory("d", String.valueOf(db.getAllHistory().size() + 1), "d");
        assertEquals("a c d", urls(db.getAllHistory()));
        db.deleteAllhistory();
        assertEquals(0, db.getAllHistory().size());
    }

    @Test
    public void searchHistoryKeepsAndClears() {
        HistoryData db = new HistoryData(context);
        db.insertHistory("", "1", "cats");
        db.insertHistory("", "2", "dogs");
        assertEquals("cats dogs", urls(db.getAllHistory()));
        db.deleteAllhistory();
        // After deleteAllhistory the number "1" can be used again and is the only row.
        db.insertHistory("", "1", "owls");
        assertEquals("owls", urls(db.getAllHistory()));
    }

    @Test
    public void visitedPagesKeepAndRemove() {
        new AddHistory(context);
        AddHistory.add("a", "A");
        AddHistory.add("b", "B");
        AddHistory.add("c", "C");
        // Rows here are added without ids; deleting 2 removes b, and d is added after it.
        AddHistory.delete(2);
        AddHistory.add("d", "D");
        assertEquals("a c d", urls(AddHistory.getAll()));
        AddHistory.deleteAll();
        assertEquals(0, AddHistory.getAll().size());
    }

    @Test
    public void blockedSiteAddedAfterMiddleDeleteIsKept() {
        new BlockSite(context);
        BlockSite.add("https://a/", "A", "a");
        BlockSite.add("https://b/", "B", "b");
        BlockSite.add("https://c/", "C", "c");
        BlockSite.delete(2);
        BlockSite.add("https://d/", "D", "d");
        ArrayList<SiteBlockModle> sites = BlockSite.getAll();
        // Three sites remain after removing b and adding d, and d is the last, at index 2.
        assertEquals(3, sites.size());
        assertEquals("https://d/", sites.get(2).getUrl());
    }
}
