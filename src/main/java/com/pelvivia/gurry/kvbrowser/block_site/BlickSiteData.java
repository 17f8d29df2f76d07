/*
 * SQLite storage for blocked sites: one table, blocksite, in BlocksiteIndi.db, with an integer
 * primary key plus name, url and hostname text. Callers insert, update, delete by id, delete every
 * row, fetch one row as a raw Cursor, or load all rows as SiteBlockModle objects. Each method gets
 * its database from SQLiteOpenHelper on demand. Any change of DATABASE_VERSION, up or down, drops
 * the table and recreates it empty.
 */
package com.pelvivia.gurry.kvbrowser.block_site;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelvivia.gurry.kvbrowser.short_sites.SiteBlockModle;

import java.util.ArrayList;
import java.util.HashMap;

public class BlickSiteData extends SQLiteOpenHelper {
    private HashMap hashMap;



    public static final String DATABASE_NAME = "BlocksiteIndi.db";

    public static final String BLOCKSITE_TABLE = "blocksite";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_URL = "url";
    public static final String COLUMN_HOSTNAME = "hostname";

    /**
     * Raising or lowering this value triggers onUpgrade or onDowngrade, both of which discard
     * every stored row.
     */
    public static final int DATABASE_VERSION = 1;



    public BlickSiteData(Context context)
    {
        super(context, DATABASE_NAME , null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here must match the indices read in getAllSites.
        db.execSQL(
                "CREATE TABLE " + BLOCKSITE_TABLE +
                        " (" + "id INTEGER PRIMARY KEY," + "name TEXT," + "url TEXT,"
                        + "hostname TEXT"  + ")"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Stored rows are dropped, not migrated; the table is rebuilt through onCreate.
        db.execSQL("DROP TABLE IF EXISTS " + BLOCKSITE_TABLE);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Without this override SQLiteOpenHelper throws on a version downgrade; here a downgrade
        // is handled like an upgrade.
        onUpgrade(db, oldVersion, newVersion);
    }
    public void deleteAllSites() {
        SQLiteDatabase db = this.getWritableDatabase();

        // Deleting all entries in the blocksite table
        db.delete(BLOCKSITE_TABLE, null, null);
    }
    /**
     * SQLite numbers the row itself, the highest id plus one: that is the id the caller passes
     * until a row is deleted, and a free one after. Returns false when the row is not stored.
     */
    public boolean insertSite  (String name,String id,String url,
                                   String hostname)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", name);
        contentValues.put("url", url);
        contentValues.put("hostname", hostname);

        // SQLiteDatabase.insert returns -1 on error, which becomes false here.
        return db.insert(BLOCKSITE_TABLE, null, contentValues) != -1;
    }

    /**
     * The caller must close the returned Cursor, which starts before the first row. The id is an
     * int, so only a number is concatenated into the SQL.
     */
    public Cursor getData(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery( "select * from " + BLOCKSITE_TABLE + " where id="+id+"", null );
    }


    /**
     * Returns true even when no row has this id, because the count returned by update is not
     * checked. The id written back equals the one in the where clause, so it stays unchanged.
     */
    public boolean updateSite (Integer id, String name, String url, String hostname)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("name", name);
        contentValues.put("url", url);
        contentValues.put("hostname", hostname);

        db.update(BLOCKSITE_TABLE, contentValues, "id = ? ", new String[] { Integer.toString(id) } );
        return true;
    }

    public Integer deleteSite (Integer id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns the number of rows removed: 0 when the id is absent, at most 1 since id is the
        // primary key.
        return db.delete(BLOCKSITE_TABLE,
                "id = ? ",
                new String[] { Integer.toString(id) });
    }



    public ArrayList<SiteBlockModle> getAllSites()
    {
        ArrayList<SiteBlockModle> array_list = new ArrayList<SiteBlockModle>();

        SQLiteDatabase db = this.getWritableDatabase();
        // Columns are read by position, in the CREATE TABLE order: 0 id, 1 name, 2 url, 3
        // hostname.
        Cursor res =  db.rawQuery( "select * from blocksite", null );
        while(res.moveToNext()){
            String id = res.getString(0);
            String name = res.getString(1);
            String url = res.getString(2);
            String hostname = res.getString(3);
            array_list.add(new SiteBlockModle(id,name,url,"",hostname));
        }
        res.close();
        return array_list;
    }


}
