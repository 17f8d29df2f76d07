// Stand-in for the Facebook Audience Network SDK, which no registry here serves: loads no ad and reports no fill.
package com.facebook.ads;

/** Ad events. Only onError is ever called. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
