// Stand-in for Facebook Audience Network (not served by any registry): what a load reports to.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public final class LoadAdConfig {
    final AdListener listener;

    private LoadAdConfig(AdListener listener) {
        this.listener = listener;
    }

    /** Every load ends, on the main thread, in the no-fill error. */
    static void noFill(Ad ad, LoadAdConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.listener != null) {
                config.listener.onError(ad, AdError.NO_FILL);
            }
        });
    }

    public static final class Builder {
        private AdListener listener;

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig(listener);
        }
    }
}
