// Stand-in for Facebook Audience Network (not served by any registry): the callbacks of a native load.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
