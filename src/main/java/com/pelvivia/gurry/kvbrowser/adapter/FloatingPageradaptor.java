/*
 * Supplies ViewPager pages that each hold a WebView loading the URL of one TagModle.
 * instantiateItem inflates the page, configures the WebView's settings, adds the page to the
 * container and starts loading, returning the page's root view as the key object. isViewFromObject
 * matches views against that key, and destroyItem removes the page and destroys its WebView. Each
 * page clears the WebView cache as it is created.
 */
package com.pelvivia.gurry.kvbrowser.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.new_tabs.FloatingData;
import com.pelvivia.gurry.kvbrowser.standerd_tag.TagModle;

import java.util.List;

public class FloatingPageradaptor extends PagerAdapter {
    Context context;
    LayoutInflater layoutInflater;
    /**
     * One page per entry; the size is the page count and each URL is read when its page is
     * created.
     */
    List<TagModle> items;



    public FloatingPageradaptor(Context context, List<TagModle> items) {
        this.context=context;
        this.items=items;
        // Used for every page inflation.
        layoutInflater=(LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);


    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject( View view, Object object) {
        // The key object is the page root, so the root of floating_webview must be a LinearLayout
        // or this cast throws ClassCastException.
        return view == (LinearLayout)object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching; the page is added to the container later, before loading
        // starts.
        View view=layoutInflater.inflate(R.layout.floating_webview,container,false);

        WebView wvWebBrouser = (WebView)view.findViewById( R.id.flotingWeb );
        wvWebBrouser.getSettings().setPluginState(WebSettings.PluginState.ON);
        wvWebBrouser.getSettings().getJavaScriptEnabled();
        wvWebBrouser.getSettings().setUseWideViewPort(true);
        wvWebBrouser.getSettings().setSaveFormData( true );
        wvWebBrouser.getSettings().setDomStorageEnabled( true );
        wvWebBrouser.getSettings().setDatabaseEnabled(true);
        wvWebBrouser.getSettings().setDomStorageEnabled(true);

        // The second setCacheMode call replaces the first, so LOAD_DEFAULT is what applies.
        wvWebBrouser.getSettings().setCacheMode( WebSettings.LOAD_CACHE_ELSE_NETWORK );
        wvWebBrouser.getSettings().setCacheMode( WebSettings.LOAD_DEFAULT ); //load online by default
        wvWebBrouser.getSettings().setLayoutAlgorithm( WebSettings.LayoutAlgorithm.NARROW_COLUMNS );
        wvWebBrouser.getSettings().setAllowFileAccess( true );
        wvWebBrouser.getSettings().setRenderPriority( WebSettings.RenderPriority.HIGH );

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        wvWebBrouser.setWebViewClient( new WebViewClient() );
        wvWebBrouser.getSettings().setJavaScriptEnabled( true );

        wvWebBrouser.getSettings().setEnableSmoothTransition(true);
        wvWebBrouser.setScrollBarStyle( View.SCROLLBARS_INSIDE_OVERLAY );
        wvWebBrouser.setHorizontalScrollBarEnabled( false );
        wvWebBrouser.setVerticalScrollBarEnabled( false );
        boolean iscachingEnabled=wvWebBrouser.getSettings().getDatabaseEnabled();
        wvWebBrouser.getSettings().setGeolocationEnabled(true);
        wvWebBrouser.getSettings().setLoadWithOverviewMode(true);
        wvWebBrouser.getSettings().setAllowFileAccess(true);
        wvWebBrouser.setScrollbarFadingEnabled(false);

        wvWebBrouser.getSettings().setBuiltInZoomControls(true);
        wvWebBrouser.getSettings().setDisplayZoomControls(false);
        wvWebBrouser.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Media on the page will not autoplay until the user interacts with it.
        wvWebBrouser.getSettings().setMediaPlaybackRequiresUserGesture(true);
        wvWebBrouser.getSettings().setSupportZoom(true);
        wvWebBrouser.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // File access stays on for loading file URLs, but scripts in such pages cannot reach other
        // files or other origins.
        wvWebBrouser.getSettings().setAllowUniversalAccessFromFileURLs(false);
        wvWebBrouser.getSettings().setAllowFileAccessFromFileURLs(false);

        boolean loadWithOverviewMode = wvWebBrouser.getSettings().getLoadWithOverviewMode();
        boolean loadsImagesAutomatically = wvWebBrouser.getSettings().getLoadsImagesAutomatically();
        boolean mediaPlaybackRequiresUserGesture = wvWebBrouser.getSettings().getMediaPlaybackRequiresUserGesture();


        int defaultFontSize = wvWebBrouser.getSettings().getDefaultFontSize();
        boolean savePassword = wvWebBrouser.getSettings().getSavePassword();
        String serifFontFamily = wvWebBrouser.getSettings().getSerifFontFamily();
        String standardFontFamily = wvWebBrouser.getSettings().getStandardFontFamily();
        boolean useWideViewPort = wvWebBrouser.getSettings().getUseWideViewPort();
        // The WebView cache is shared by the application, so this wipes cached data for every
        // WebView, including pages already open, each time a page is created.
        wvWebBrouser.clearCache(true);
        wvWebBrouser.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        String databasePath = wvWebBrouser.getContext().getPackageName() + "/databases/";
        // Resolves to /data/data/<package>/databases/ for this app's package.
        wvWebBrouser.getSettings().setDatabasePath("/data/data/" + databasePath);
        wvWebBrouser.getSettings().setUseWideViewPort(true);
        // PagerAdapter requires instantiateItem to add its view to the container itself.
        container.addView(view);
        // Logs the size of the shared FloatingData.tabtada list, not of items.
        Log.w("Floating data","===================================="+FloatingData.tabtada.size());
        // position must be within items, since the URL is read by index.
        wvWebBrouser.loadUrl(items.get(position).getUrl());

        return view;
    }



    @Override
    public void destroyItem( ViewGroup container, int position,  Object object) {
        // Removes the view returned by instantiateItem and destroys its WebView, which stops the
        // page's scripts and media; swiping back builds the page again.
        container.removeView((LinearLayout)object);
        ((WebView)((LinearLayout)object).findViewById( R.id.flotingWeb )).destroy();
    }
}
