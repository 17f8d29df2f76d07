// Stand-in for the Facebook Audience Network SDK, which no registry here serves: loads no ad and reports no fill.
package com.facebook.ads;

/** Why an ad did not load. The stand-in only ever reports no fill (code 1001). */
public class AdError {
    static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int errorCode;
    private final String errorMessage;

    AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "AdError " + errorCode + ": " + errorMessage;
    }
}
