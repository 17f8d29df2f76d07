// Stand-in for the Facebook Audience Network SDK, which no registry here serves: loads no ad and reports no fill.
package com.facebook.ads;

/** An ad placement, as handed back to its listener. */
public interface Ad {
}
