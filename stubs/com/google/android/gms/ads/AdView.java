// Stand-in for the Google Mobile Ads SDK, which no registry here serves: loads no ad and reports no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Banner view, inflatable from a layout. It stays empty; every request is answered with no fill. */
public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        LoadAdError.postNoFill(new LoadAdError.ListenerSource() {
            @Override
            public AdListener adListener() {
                return adListener;
            }
        });
    }
}
