// Stand-in for the Facebook Audience Network SDK, which no registry here serves: loads no ad and reports no fill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** Banner view. It stays empty; every request is answered with no fill. */
public class AdView extends FrameLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    /** Answers with no fill, later on the main looper as an asynchronous answer would come. */
    public void loadAd(final LoadConfig loadConfig) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loadConfig.adListener != null) {
                    loadConfig.adListener.onError(AdView.this, AdError.NO_FILL);
                }
            }
        });
    }

    public class LoadConfigBuilder {
        private AdListener adListener;

        public LoadConfigBuilder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(adListener);
        }
    }

    public static class LoadConfig {
        final AdListener adListener;

        LoadConfig(AdListener adListener) {
            this.adListener = adListener;
        }
    }
}
