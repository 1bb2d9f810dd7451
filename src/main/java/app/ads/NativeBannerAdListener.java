/*
 * Handles events for the owner's native banner ad. When the current banner loads, it is rendered
 * at the 100-height type and coloured and given a background according to the owner's ad
 * placement. It is then wrapped in a padded LinearLayout, which is added to the owner's container.
 * Clicks and load errors both report code 2 through onNativeFailed, and a click also destroys the
 * banner and clears the owner's field.
 */
package app.ads;

import app.common.common.ads.AdManager;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.xxnxx.browser.vpn.R;

import y2ujnHC8L1Atrj07X4.Ig6xffI3Uxvb5u.Ig6xffI3Uxvb5u.AdPlacement;

/**
 * Loads a native banner for the owning AdManager and places it in the owner's container.
 */
public class NativeBannerAdListener implements NativeAdListener {

    public final AdManager owner;

    public NativeBannerAdListener(AdManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Once the field is cleared, a later load callback for this banner fails the check in
        // onAdLoaded and renders nothing.
        this.owner.facebookNativeBanner.destroy();
        this.owner.facebookNativeBanner = null;
        if (this.owner.listener != null) {
            this.owner.listener.onNativeFailed(2);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only the owner's current native banner is rendered; events for any other ad are dropped.
        if (this.owner.facebookNativeBanner == null || this.owner.facebookNativeBanner != ad) {
            return;
        }
        // Nothing is rendered once the activity is gone.
        if (this.owner.activityRef.get() == null) {
            return;
        }
        NativeAdViewAttributes attributes = new NativeAdViewAttributes(this.owner.activityRef.get());

        // The default placement keeps the attribute defaults. Every other placement gets a white
        // title and button, a light grey description and black button text.
        if (!this.owner.settings.getAdPlacement().equals(AdPlacement.DEFAULT)) {
            // Light colours for the non-default placements
            attributes.setTitleTextColor(Color.WHITE).setDescriptionTextColor(Color.LTGRAY)
                    .setButtonColor(Color.WHITE).setButtonBorderColor(Color.WHITE)
                    .setButtonTextColor(Color.BLACK);
        }

        // Readiness is reported only once an activity exists to render into.
        if (this.owner.listener != null) {
            this.owner.listener.onAdReady();
        }

        // Render the Native Banner Ad
        View adView = NativeBannerAdView.render(this.owner.activityRef.get(), this.owner.facebookNativeBanner, NativeBannerAdView.Type.HEIGHT_100, attributes);
        // DEFAULT, TOP and BOTTOM each get their own background drawable; any other placement gets
        // no background set here.
        if (this.owner.settings.getAdPlacement().equals(AdPlacement.DEFAULT)) {
            adView.setBackground(ContextCompat.getDrawable(this.owner.activityRef.get(), R.drawable.f_));
        } else if (this.owner.settings.getAdPlacement().equals(AdPlacement.TOP)) {
            adView.setBackground(ContextCompat.getDrawable(this.owner.activityRef.get(), R.drawable.fb));
        } else if (this.owner.settings.getAdPlacement().equals(AdPlacement.BOTTOM)) {
            adView.setBackground(ContextCompat.getDrawable(this.owner.activityRef.get(), R.drawable.fa));
        }

        if (this.owner.containerRef.get() != null && this.owner.activityRef.get() != null) {
            LinearLayout linearLayout = new LinearLayout(this.owner.activityRef.get());
            // The wrapper's 2 dp padding, for example 4 px at density 2.0, leaves its own
            // background visible around the ad.
            int dpToPx = CryptoUtils.dpToPx(2, true);
            linearLayout.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
            linearLayout.setBackground(ContextCompat.getDrawable(this.owner.activityRef.get(), R.drawable.br));
            linearLayout.addView(adView);
            // Add the ad view to the container
            this.owner.containerRef.get().addView(linearLayout);
        }
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Native banner ad failed to load
        if (this.owner.listener != null) {
            this.owner.listener.onNativeFailed(2);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
