package com.pelvivia.gurry.kvbrowser.historydata;

import android.content.Context;

import com.pelvivia.gurry.kvbrowser.short_sites.ShortModle;

import java.util.ArrayList;

/**
 * History of visited pages. The handler is static, so an instance must be constructed before any
 * static method is called.
 */
public class AddHistory {
    public static AddHistoryData dbHandler = null;
    public AddHistory(Context context){
        dbHandler = new AddHistoryData(context);
    }
    public static void add(String url,String name){
        dbHandler.insertHistory(name,"",url);
    }
    public static ArrayList<ShortModle> getAll(){
        return  dbHandler.getAllHistory();
    }
    public static void delete( int id ){
        dbHandler.deleteHistory(id);
    }
    public static void deleteAll(){
        dbHandler.deleteAllhistory();
    }
}
