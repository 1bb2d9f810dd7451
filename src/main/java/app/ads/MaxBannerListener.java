/*
 * Relays AppLovin MAX banner events to an AdManager. When a banner loads, it notifies the listener
 * and then adds owner.maxBannerSecondary to the container if one is still referenced. A load
 * failure destroys and clears that banner before reporting code 4, while a display failure reports
 * 4 but leaves the banner in place. All other events are ignored.
 */
package app.ads;

import app.common.common.ads.AdManager;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

public class MaxBannerListener implements MaxAdViewAdListener {

    public final AdManager owner;

    public MaxBannerListener(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // The listener is read once into a local, so the null check and the call use the same
        // reference.
        AdManager.AdCallbacks listener = owner.listener;
        if (listener != null)
            listener.onAdReady();
        if (owner.containerRef.get() != null)
            owner.containerRef.get().addView(owner.maxBannerSecondary);
    }

    @Override
    public void onAdLoadFailed(String s, MaxError e) {
        MaxAdView banner = owner.maxBannerSecondary;
        // The null check covers a failure that arrives after the banner was already cleared.
        if (banner != null) {
            banner.destroy();
            owner.maxBannerSecondary = null;
        }
        AdManager.AdCallbacks listener = owner.listener;
        if (listener != null)
            listener.onNativeFailed(4);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError e) {
        AdManager.AdCallbacks listener = owner.listener;
        if (listener != null)
            listener.onNativeFailed(4);
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }
}
