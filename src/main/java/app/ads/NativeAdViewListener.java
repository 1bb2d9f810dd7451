/*
 * Handles events for the owner's native ad. When the loaded ad matches the owner's current one, it
 * notifies the listener and renders the ad with button colours taken from resources. The rendered
 * view is added to the owner's container, 350 dp tall with 3 dp margins. Clicks and load errors
 * both report code 1 through onRequestFailed.
 */
package app.ads;

import app.common.common.ads.AdManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.xxnxx.browser.vpn.R;

public class NativeAdViewListener implements NativeAdListener {

    public final AdManager owner;

    public NativeAdViewListener(AdManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (this.owner.listener != null) {
            this.owner.listener.onRequestFailed(1);
        }
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Callbacks for any ad other than the owner's current native ad are ignored, so a replaced
        // or cleared ad is never rendered.
        if (this.owner.facebookNativeAd == null || this.owner.facebookNativeAd != ad) {
            return;
        }

        // Ad is loaded and ready to be displayed
        if (this.owner.listener != null) {
            // Readiness is reported before the activity check, so the listener may hear of a ready
            // ad that is never shown.
            this.owner.listener.onAdReady();
        }

        // Nothing is rendered once the activity is gone.
        if (this.owner.activityRef.get() == null) {
            return;
        }

        NativeAdViewAttributes adViewAttributes = new NativeAdViewAttributes(this.owner.activityRef.get())
                .setButtonBorderColor(this.owner.activityRef.get().getResources().getColor(R.color.y))
                .setButtonColor(this.owner.activityRef.get().getResources().getColor(R.color.y))
                .setButtonTextColor(this.owner.activityRef.get().getResources().getColor(android.R.color.white));

        // Render the Native Ad with the attributes above
        View adView = NativeAdView.render(this.owner.activityRef.get(), this.owner.facebookNativeAd, adViewAttributes);

        // Add the ad view to the container
        if (this.owner.containerRef.get() != null) {
            // The height is 350 dp in pixels, for example 700 px at density 2.0, and the width
            // fills the container.
            this.owner.containerRef.get().addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CryptoUtils.dpToPx(350, true)));
            // The cast assumes the container turned the parameters into FrameLayout.LayoutParams
            // when adding the view. Another container type would throw ClassCastException here.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adView.getLayoutParams();
            int dpToPx = CryptoUtils.dpToPx(3, true);
            layoutParams.setMargins(dpToPx, dpToPx, dpToPx, dpToPx);
            adView.setLayoutParams(layoutParams);
            this.owner.containerRef.get().setBackground(ContextCompat.getDrawable(this.owner.activityRef.get(), R.drawable.br));
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad failed to load
        if (this.owner.listener != null) {
            this.owner.listener.onRequestFailed(1);
        }
    }
}
