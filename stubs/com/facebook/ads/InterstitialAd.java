// Stand-in for Facebook Audience Network (not served by any registry): an interstitial that never loads.
package com.facebook.ads;

import android.content.Context;

public final class InterstitialAd extends NoFillAd {
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Never shows, unlike the library.
     */
    public boolean show() {
        return false;
    }
}
