// Stand-in for the Google Mobile Ads SDK, which no registry here serves: loads no ad and reports no fill.
package com.google.android.gms.ads.nativead;

/** A loaded native ad. The stand-in never loads one, so no instance is ever made. */
public abstract class NativeAd {
    public abstract String getHeadline();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
