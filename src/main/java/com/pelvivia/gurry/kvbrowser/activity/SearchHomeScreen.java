/*
 * Activity whose shortcut buttons each open a fixed search-engine home page in the webview
 * activity, plus a search button that layers the SearchRsult fragment over the screen. On creation
 * it reads the network country code from TelephonyManager, stores it through PerManager, and keeps
 * it for the search fragment.
 */
package com.pelvivia.gurry.kvbrowser.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;

import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.baceActivity.BaseActivity;
import com.pelvivia.gurry.kvbrowser.premanager.PerManager;
import com.pelvivia.gurry.kvbrowser.search.SearchRsult;
import com.pelvivia.gurry.kvbrowser.webview;

public class SearchHomeScreen extends BaseActivity {

    PerManager perManager;
    /**
     * Filled in onCreate; openSearch passes it to SearchRsult.
     */
    String countryCode;

















    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_home_screen);




        perManager=new PerManager(this);
        TelephonyManager teleMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
         // Taken from the current network rather than the SIM.
         countryCode = teleMgr.getNetworkCountryIso();


        PerManager.setCountry(countryCode,this);











    }







    /**
     * Click handlers take a View argument, the signature a layout onClick handler needs; the URL
     * travels in the EXTRA_SESSION_ID extra that webview reads.
     */
    public void openBing(View view) {




        startActivity(new Intent(SearchHomeScreen.this, webview.class).putExtra("EXTRA_SESSION_ID", "https://www.bing.com/"));






    }





    public void openGoogle(View view) {







        onPause();
        startActivity(new Intent(SearchHomeScreen.this, webview.class).putExtra("EXTRA_SESSION_ID", "http://www.google.com"));





    }










    public void  openYendex(View view) {


        startActivity(new Intent(SearchHomeScreen.this, webview.class).putExtra("EXTRA_SESSION_ID", "https://yandex.com/"));


    }

    public void openduck(View view) {


        startActivity(new Intent(SearchHomeScreen.this, webview.class).putExtra("EXTRA_SESSION_ID", "https://duckduckgo.com/"));


    }







    public void openSearch(View view) {

        // add rather than replace keeps this screen underneath, and the back stack entry lets Back
        // remove the fragment.
        getSupportFragmentManager().beginTransaction().add(R.id.content_,SearchRsult.newInstance(countryCode,""),"search").addToBackStack("search").commit();
    }

}
