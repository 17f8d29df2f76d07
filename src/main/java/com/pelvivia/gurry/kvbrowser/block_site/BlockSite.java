/*
 * Static front end to one shared BlickSiteData. Constructing a BlockSite with a context replaces
 * that handler. Until the first construction the static methods have no handler to call.
 */
package com.pelvivia.gurry.kvbrowser.block_site;

import android.content.Context;

import com.pelvivia.gurry.kvbrowser.short_sites.SiteBlockModle;

import java.util.ArrayList;

public class BlockSite {
    public static  BlickSiteData dbHandler = null;
      public BlockSite(Context context){
         dbHandler = new BlickSiteData(context);
      }
    public static void  add(String url,String name,String hostname){
         ArrayList<SiteBlockModle> history= new ArrayList<>();
         // With 3 rows stored, this passes "4" as the id.
         String id=String.valueOf(dbHandler.getAllSites().size()+1);
        dbHandler.insertSite(name,id,url,hostname);
    }
    public static ArrayList<SiteBlockModle> getAll(){
        return  dbHandler.getAllSites();
    }
    public static void delete( int id ){
        dbHandler.deleteSite(id);
    }
    public static void deleteAll(){
        dbHandler.deleteAllSites();
    }
}
