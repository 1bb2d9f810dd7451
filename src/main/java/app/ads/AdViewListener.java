package app.ads;

import app.common.common.ads.AdManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import util.core.core.StringDecoder;

/**
 * Listener for the owner's banner AdView; failures and clicks report code 3.
 */
public class AdViewListener implements AdListener {

    public final AdManager owner;

    public AdViewListener(AdManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAdClicked(Ad ad) {
        // A click destroys and clears the banner, then reports it to the owner as code 3.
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
        // If the container has been collected, the loaded banner is never attached.
        if (this.owner.containerRef.get() != null) {
            this.owner.containerRef.get().addView(this.owner.facebookBanner);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad failed to load
        String tag = this.owner.tag;
        StringDecoder.decode(-30464059701475L);
        adError.getErrorMessage();
        StringDecoder.decode(-30580023818467L);
        adError.getErrorCode();
        StringDecoder.decode(-30592908720355L);
        // Code 1000 gets an extra step; every error still reports code 3 below.
        if (adError.getErrorCode() == 1000) {
            tag = this.owner.tag;
            StringDecoder.decode(-30601498654947L);
        }
        if (this.owner.listener != null) {
            this.owner.listener.onNativeFailed(3);
        }
    }
}
