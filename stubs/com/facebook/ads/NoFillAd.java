// Stand-in for Facebook Audience Network (not served by any registry): an ad whose loads never fill.
package com.facebook.ads;

import android.content.Context;

abstract class NoFillAd implements Ad {
    final Context context;
    final String placementId;

    NoFillAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public LoadAdConfig.Builder buildLoadAdConfig() {
        return new LoadAdConfig.Builder();
    }

    public void loadAd(LoadAdConfig config) {
        LoadAdConfig.noFill(this, config);
    }

    @Override
    public void destroy() {
    }
}
