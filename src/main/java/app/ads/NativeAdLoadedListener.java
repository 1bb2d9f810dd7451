/*
 * Receives a loaded AdMob native ad, swaps it into the shared AdManager and inflates a native ad
 * view for it, which populateNativeAdView fills and which is attached to the manager's container.
 */
package app.ads;

import app.common.common.ads.AdManager;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.xxnxx.browser.vpn.R;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final AdManager holder;

    public NativeAdLoadedListener(AdManager holder) {
        this.holder = holder;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The previous ad is destroyed before it is replaced, so only one native ad is held at a
        // time.
        if (holder.nativeAd != null) {
            holder.nativeAd.destroy();
        }
        if (holder.listener != null) {
            holder.listener.onAdReady();
        }
        holder.nativeAd = unifiedNativeAd;
        // The ad stays held for destroy(); nothing is inflated if the activity is
        // gone by the time the ad arrives.
        if (holder.activityRef.get() == null) {
            return;
        }
        UnifiedNativeAdView adView = (UnifiedNativeAdView) holder.activityRef.get().getLayoutInflater().inflate(R.layout.ac,
                holder.activityRef.get().findViewById(android.R.id.content), false);

        // The view is filled before it joins the container, so it never appears empty.
        AdManager.populateNativeAdView(holder, unifiedNativeAd, adView, true);

        if (holder.containerRef.get() != null && holder.activityRef.get() != null) {
            holder.containerRef.get().addView(adView);
        }
    }

}
