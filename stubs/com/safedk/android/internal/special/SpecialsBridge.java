// Stand-in for the SafeDK SDK (not served by any registry): it shows the interstitial it is given.
package com.safedk.android.internal.special;

import com.google.android.gms.ads.InterstitialAd;

public final class SpecialsBridge {
    private SpecialsBridge() {
    }

    public static void interstitialAdShow(InterstitialAd ad) {
        ad.show();
    }
}
