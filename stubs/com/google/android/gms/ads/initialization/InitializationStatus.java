// Stand-in for the Google Mobile Ads SDK, which no registry here serves: loads no ad and reports no fill.
package com.google.android.gms.ads.initialization;

/** The outcome of MobileAds.initialize: no ad network adapters were started. */
public class InitializationStatus {
}
