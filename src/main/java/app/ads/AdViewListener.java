/*
 * Relays banner ad events to the owning AdManager. A load notifies the owner's listener and
 * attaches the owner's banner to its container. A click or a load error reports code 3 through
 * onNativeFailed, and a click also destroys the banner and drops it.
 */
package app.ads;

import app.common.common.ads.AdManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class AdViewListener implements AdListener {

    public final AdManager owner;

    public AdViewListener(AdManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAdClicked(Ad ad) {
        this.owner.facebookBanner.destroy();
        this.owner.facebookBanner = null;
        if (this.owner.listener != null) {
            this.owner.listener.onNativeFailed(3);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (this.owner.listener != null) {
            this.owner.listener.onAdReady();
        }
        // The ready callback fires even when the container is gone; only the attach is skipped.
        if (this.owner.containerRef.get() != null) {
            this.owner.containerRef.get().addView(this.owner.facebookBanner);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad failed to load
        if (this.owner.listener != null) {
            this.owner.listener.onNativeFailed(3);
        }
    }
}
