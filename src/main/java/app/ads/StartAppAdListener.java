/*
 * Passes a failed StartApp ad fetch to the AdManager listener as code 3.
 */
package app.ads;

import app.common.common.ads.AdManager;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAdListener implements AdEventListener {

    public final AdManager owner;

    public StartAppAdListener(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onReceiveAd(Ad ad) {

    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        AdManager.AdCallbacks listener = owner.listener;
        // Nothing is reported when no listener is set.
        if (listener != null)
            listener.onAdFailed(3);
    }
}
