package app.ads;

import app.common.common.ads.AdManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * AdMob ad events forwarded to the ad manager.
 */
public class AdMobNativeListener extends AdListener  {

    /**
     * All state this listener touches lives on the holder, including noFillMarker and the
     * listener.
     */
    public final AdManager holder;

    public AdMobNativeListener(AdManager holder) {
        this.holder = holder;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }

    /**
     * Called when an ad failed to load
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // Code 0 with the no-fill marker in the message only marks the native slot as unfilled;
        // any other failure is reported as a failed request with code 0.
        if (loadAdError.getCode() == 0 && loadAdError.getMessage().contains(holder.noFillMarker)) {
            // Only the flag is set; the listener hears nothing about a no-fill.
            holder.nativeNoFill = true;
        } else {
            if (holder.listener != null) {
                holder.listener.onRequestFailed(0);
            }
        }
    }

    /**
     * Called when an ad is opened; the native ad is released
     */
    @Override
    public void onAdOpened() {
        super.onAdOpened();
        // The ad is destroyed before the references are cleared, so afterwards no field points to
        // a released ad.
        holder.nativeAd.destroy();
        holder.nativeAd = null;
        holder.adMobNativeLoader = null;
        // Opening is reported as a failed request with code 0, so the listener treats the slot as
        // needing a new ad.
        if (holder.listener != null) {
            holder.listener.onRequestFailed(0);
        }
    }

}
