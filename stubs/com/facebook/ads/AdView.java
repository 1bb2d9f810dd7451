// Stand-in for Facebook Audience Network (not served by any registry): a banner view that stays empty.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public LoadAdConfig.Builder buildLoadAdConfig() {
        return new LoadAdConfig.Builder();
    }

    /**
     * Never requests an ad, unlike the library.
     */
    public void loadAd(LoadAdConfig config) {
        LoadAdConfig.noFill(this, config);
    }

    @Override
    public void destroy() {
    }
}
