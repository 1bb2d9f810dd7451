// Stand-in for Facebook Audience Network (not served by any registry): the colours a rendered native ad takes.
package com.facebook.ads;

import android.content.Context;

public final class NativeAdViewAttributes {
    public NativeAdViewAttributes(Context context) {
    }

    /**
     * Ignored here; the library applies colours.
     */
    public NativeAdViewAttributes setButtonColor(int color) { return this; }
    public NativeAdViewAttributes setButtonBorderColor(int color) { return this; }
    public NativeAdViewAttributes setButtonTextColor(int color) { return this; }
    public NativeAdViewAttributes setTitleTextColor(int color) { return this; }
    public NativeAdViewAttributes setDescriptionTextColor(int color) { return this; }
}
