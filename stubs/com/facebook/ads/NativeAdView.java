// Stand-in for Facebook Audience Network (not served by any registry): renders a native ad as a plain empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class NativeAdView {
    private NativeAdView() {
    }

    /**
     * Empty here; the library renders the ad.
     */
    public static View render(Context context, NativeAd ad, NativeAdViewAttributes attributes) {
        return new FrameLayout(context);
    }
}
