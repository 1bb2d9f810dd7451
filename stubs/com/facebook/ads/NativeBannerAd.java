// Stand-in for Facebook Audience Network (not served by any registry): a native ad that never loads.
package com.facebook.ads;

import android.content.Context;

public final class NativeBannerAd extends NoFillAd {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}
