// Stand-in for the Google Mobile Ads SDK, which no registry here serves: loads no ad and reports no fill.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Why an ad did not load. The stand-in only ever reports no fill (code 3). */
public class LoadAdError {
    static final int ERROR_CODE_NO_FILL = 3;

    private final int code;
    private final String message;
    private final String domain;

    LoadAdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LoadAdError{code: " + code + ", message: " + message + ", domain: " + domain + "}";
    }

    /**
     * Answers a request with no fill, later on the main looper as an asynchronous answer would
     * come. The listener is read when the answer is delivered, so one set just after the request
     * still hears it.
     */
    static void postNoFill(final ListenerSource source) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = source.adListener();
                if (listener != null) {
                    listener.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No fill",
                            "com.google.android.gms.ads"));
                }
            }
        });
    }

    /** Where postNoFill finds the listener at delivery time. */
    interface ListenerSource {
        AdListener adListener();
    }
}
