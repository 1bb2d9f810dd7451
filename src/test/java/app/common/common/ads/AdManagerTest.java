/*
 * Tests AdManager with a callback that records each event as a string in events, so assertions
 * check which callbacks fire and in what order. setUp resets the static counters in AdConfig,
 * which are shared by every manager. Tests set manager fields such as interstitialFrequency
 * directly, then call the manager or its listeners.
 */
package app.common.common.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.LoadAdError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdConfig;
import app.ads.AdMobNativeListener;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final List<String> events = new ArrayList<>();
    private AdManager manager;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new AdManager(activity, new FrameLayout(activity), new AdManager.AdCallbacks() {
            public void onAdReady() { events.add("ready"); }
            public void onAdFailed(int network) { events.add("adFailed" + network); }
            public void onNativeFailed(int network) { events.add("nativeFailed" + network); }
            public void onRequestFailed(int network) { events.add("requestFailed" + network); }
            public void onAdDismissed() { events.add("dismissed"); }
        });
        // These fields are static, so without the reset one test's impressions would carry over
        // into the next.
        AdConfig.impressionCount = 0;
        AdConfig.isLoaded = false;
    }

    @Test
    public void anInterstitialIsDueEveryFrequencyImpressionsAndTwiceThatWhenForcedNew() {
        manager.interstitialFrequency = 3;
        // With a frequency of 3, the count goes 1, 2, and the third call reaches 3 and resets it
        // to 0.
        manager.showInterstitial(false);
        manager.showInterstitial(false);
        assertEquals(2, AdConfig.impressionCount);
        manager.showInterstitial(false);
        assertEquals(0, AdConfig.impressionCount);

        // Forcing a new ad doubles the frequency to 6: five calls reach 5 and the sixth resets.
        // The 3 + 6 = 9 calls each record one event.
        for (int i = 0; i < 5; i++) {
            manager.showInterstitial(true);
        }
        assertEquals(5, AdConfig.impressionCount);
        manager.showInterstitial(true);
        assertEquals(0, AdConfig.impressionCount);
        // No network has an ad ready, so every call lets the caller go on.
        assertEquals(9, events.size());
        assertFalse(manager.interstitialShown);
    }

    @Test
    public void anInterstitialWithoutFillIsRequestedAgainHalfWay() {
        manager.createAdMobInterstitial();
        // The load result is posted to the main looper, so the looper is idled before events is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The stand-in never fills, which the listener hears as a failure of network 0.
        assertEquals("adFailed0", events.get(0));

        manager.interstitialFrequency = 4;
        manager.adMobInterstitialNoFill = true;
        // With a frequency of 4, the first call (count 1) keeps the no-fill flag; the second call,
        // at count 2, half of 4, clears it as the ad is requested again.
        manager.showInterstitial(false);
        assertTrue(manager.adMobInterstitialNoFill);
        manager.showInterstitial(false);
        assertFalse(manager.adMobInterstitialNoFill);
    }

    @Test
    public void aNativeNoFillIsRememberedWhileOtherFailuresMoveOn() {
        AdMobNativeListener nativeListener = new AdMobNativeListener(manager);
        // A message containing noFillMarker marks the native slot as unfilled and fires no
        // callback; the plain no-fill code with another message reports requestFailed0 instead, so
        // the marker in the message decides.
        nativeListener.onAdFailedToLoad(new LoadAdError(0, "x" + manager.noFillMarker, "ads"));
        assertTrue(manager.nativeNoFill);
        assertTrue(events.isEmpty());

        nativeListener.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill.", "ads"));
        assertEquals("requestFailed0", events.get(0));
    }

    @Test
    public void theFallbacksReportTheirOwnNetworksWhenNothingFills() {
        manager.loadFirstFallback();
        manager.loadSecondFallback();
        manager.loadMaxBanner();
        manager.loadStartAppBanner();
        manager.loadStartAppInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        // Each call reports its own network number, in call order: the four banner and fallback
        // loads report native failures 2 to 5, and the last interstitial load reports adFailed3.
        assertEquals(List.of("nativeFailed2", "nativeFailed3", "nativeFailed4", "nativeFailed5", "adFailed3"), events);
    }
}
