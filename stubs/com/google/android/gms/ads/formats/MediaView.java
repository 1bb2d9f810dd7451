// Stand-in for Google Mobile Ads (not served by any registry): the view that would show an ad's media; it stays empty.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here; the SDK shows this media.
     */
    public void setMediaContent(UnifiedNativeAd.MediaContent content) {
    }
}
