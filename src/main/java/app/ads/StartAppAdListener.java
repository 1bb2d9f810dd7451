package app.ads;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/**
 * Reports only failures; a received ad needs no callback here.
 */
public class StartAppAdListener implements AdEventListener {

    public final AdLoader owner;

    public StartAppAdListener(AdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onReceiveAd(Ad ad) {

    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        AdLoader.Listener listener = owner.listener;
        if (listener != null)
            listener.onAdFailed(3);
    }
}
