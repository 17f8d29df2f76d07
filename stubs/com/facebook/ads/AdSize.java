// Stand-in for the Facebook Audience Network SDK, which no registry here serves: loads no ad and reports no fill.
package com.facebook.ads;

/** Banner sizes. */
public enum AdSize {
    BANNER_HEIGHT_50
}
