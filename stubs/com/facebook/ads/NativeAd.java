// Stand-in for Facebook Audience Network (not served by any registry): a native ad that never loads.
package com.facebook.ads;

import android.content.Context;

public final class NativeAd extends NoFillAd {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }
}
