/*
 * Relays StartApp banner events to the shared AdManager: a failed load is reported through the
 * manager's listener, and a received banner is announced as ready before being attached.
 */
package app.ads;

import app.common.common.ads.AdManager;
import android.view.View;

import com.startapp.sdk.ads.banner.BannerListener;

/**
 * StartApp banner events forwarded to the ad manager.
 */
public class BannerAdListener implements BannerListener {

    public final AdManager holder;

    public BannerAdListener(AdManager holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onImpression(View view) {
    }

    @Override
    public void onFailedToReceiveAd(View view) {
        if (holder.listener != null) {
            holder.listener.onNativeFailed(5);
        }
    }

    @Override
    public void onReceiveAd(final View banner) {
        if (holder.listener != null) {
            holder.listener.onAdReady();
        }
        // The container is held weakly, so the banner is dropped when its container has been
        // released.
        if (holder.containerRef.get() != null) {
            holder.containerRef.get().addView(banner);
        }
    }

}
