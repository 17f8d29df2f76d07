package com.pelvivia.gurry.kvbrowser.short_sites.dataHelp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelvivia.gurry.kvbrowser.short_sites.ShortModle;

import java.util.ArrayList;

/**
 * SQLite store for speed-dial shortcuts. It has a single table with columns id, name and url, in
 * that order.
 */
public class MyDBHandler extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "ShortcutIndi.db";

    public static final String SHORTCUT_TABLE = "shortcut";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_URL = "url";

    public static final int DATABASE_VERSION = 1;



    public MyDBHandler(Context context)
    {
        super(context, DATABASE_NAME , null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here must match the indices read in getAllData.
        db.execSQL(
                "CREATE TABLE " + SHORTCUT_TABLE +
                        " (" + "id INTEGER PRIMARY KEY," + "name TEXT," + "url TEXT" + ")"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // On any version change the table is dropped and rebuilt, so every stored shortcut is
        // lost.
        db.execSQL("DROP TABLE IF EXISTS " + SHORTCUT_TABLE);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Downgrades follow the same drop-and-recreate path.
        onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * SQLite numbers the row itself, the highest id plus one: that is the id the caller passes
     * until a row is deleted, and a free one after.
     */
    public boolean insertShortcut(String name, String id, String url)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", name);
        contentValues.put("url", url);

        db.insert(SHORTCUT_TABLE, null, contentValues);
        return true;
    }

    public boolean updateShortcut(Integer id, String name, String url)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", name);
        contentValues.put("url", url);

        db.update(SHORTCUT_TABLE, contentValues, "id = ? ", new String[] { Integer.toString(id) } );
        return true;
    }

    /**
     * Returns how many rows were removed. This is 0 when no row has that id.
     */
    public Integer deleteShortcut(Integer id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(SHORTCUT_TABLE,
                "id = ? ",
                new String[] { Integer.toString(id) });
    }

    public ArrayList<ShortModle> getAllData()
    {
        ArrayList<ShortModle> array_list = new ArrayList<ShortModle>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from " + SHORTCUT_TABLE, null );
        // Indices 0 to 2 follow the CREATE TABLE order: id, name, url.
        while(res.moveToNext()){
            String id = res.getString(0);
            String name = res.getString(1);
            String url = res.getString(2);
            // The fourth model field has no column and always gets an empty string.
            array_list.add(new ShortModle(id,name,url,""));
        }
        res.close();
        return array_list;
    }

}
