// Stand-in for the Google Mobile Ads SDK, which no registry here serves: loads no ad and reports no fill.
package com.google.android.gms.ads;

/** Ad events; every callback does nothing unless overridden. Only onAdFailedToLoad is ever called. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
