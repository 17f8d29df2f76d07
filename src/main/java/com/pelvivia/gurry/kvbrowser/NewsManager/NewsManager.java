/*
 * Drives one shared RecyclerView through static state. The constructor stores the view and
 * context, builds an IndianNewsAdaptor and attaches it. The static methods later refresh that
 * adapter or swap in a WorldNewsAdaptor. The constructor has to run before either static method,
 * since both read the fields it fills in. showIndian also updates the paging flags kept in
 * HomeScreen.
 */
package com.pelvivia.gurry.kvbrowser.NewsManager;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivia.gurry.kvbrowser.HomeScreen;
import com.pelvivia.gurry.kvbrowser.adapter.IndianNewsAdaptor;
import com.pelvivia.gurry.kvbrowser.adapter.WorldNewsAdaptor;
import com.pelvivia.gurry.kvbrowser.hindi_telgunews.modle.IndianNewsData;
import com.pelvivia.gurry.kvbrowser.newsclint.modle.Articles;

import java.util.ArrayList;
import java.util.List;

public class NewsManager {

    public static List<IndianNewsData> mPostItems = new ArrayList<>();

    /**
     * Set by the constructor; showWorld casts it to Activity, so it must hold an Activity.
     */
    public static  Context  context;
    public static IndianNewsAdaptor adapter;

    public static RecyclerView recyclerView;

    /**
     * The context must be an Activity that also implements NewsClick, since it is cast to both for
     * the adapter; otherwise the cast throws ClassCastException. A second construction replaces
     * all three static fields.
     */
    public NewsManager(RecyclerView recyclerView, Context context, FragmentManager fragmentManager, List< IndianNewsData > indianNewsData) {

        NewsManager.recyclerView=recyclerView;

        NewsManager.context=context;
        adapter = new IndianNewsAdaptor(indianNewsData, (Activity) context, fragmentManager, (NewsClick) context);

        recyclerView.setAdapter(adapter);



        adapter.notifyDataSetChanged();


    }


    /**
     * Refreshes the adapter built by the constructor and closes a paging load; e.g. currentPage 5
     * with totalPage 5 sets isLastPage, while 4 of 5 leaves it as it was.
     */
    public   static void showIndian(final List<IndianNewsData> indianNewsData, FragmentManager fragmentManager){



        adapter.notifyDataSetChanged();
        if (HomeScreen.currentPage >= HomeScreen.totalPage) HomeScreen.isLastPage = true;
        // Cleared on every call, whatever the page check decided.
        HomeScreen.isLoading = false;

    }


    /**
     * Replaces the attached adapter with a new WorldNewsAdaptor over the given articles; the
     * static adapter field still refers to the Indian one.
     */
    public  static void  showWorld(List<Articles> articles){

        WorldNewsAdaptor worldNewsAdaptor = new WorldNewsAdaptor((Activity) context, articles);
        recyclerView.setAdapter(worldNewsAdaptor);

    }








}
