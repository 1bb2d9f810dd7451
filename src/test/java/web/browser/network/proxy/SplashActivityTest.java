/*
 * Checks SplashActivity under Robolectric: what its ad area holds when no ad fills, where its
 * start button leads, how its three switches store settings in AppConfig, and how the legal screen
 * it opens places its banner. The start helper builds the activity through setup and then idles
 * the main looper. This runs the posted ad-load failures before any assertion, since the ad
 * classes in this build report no fill through a post to the main looper.
 */
package web.browser.network.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.AdConfig;
import app.data.storage.settings.AppConfig;
import com.xxnxx.browser.vpn.R;
import session.NightMode;
import util.core.core.StringDecoder;
import vendor.library.inject.component.base.provider.ConfigProvider;
import web.browser.network.MainActivity;
import web.browser.network.proxy.ui.LegalActivity;
import web.browser.network.proxy.ui.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static SplashActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    @Test
    public void withNoAdFilledTheAdAreaEndsOnTheLocalImage() {
        SplashActivity splash = start();
        FrameLayout area = splash.findViewById(R.id.hg);
        // After the no-fill callback, area hg holds exactly one child, and that child is an
        // ImageView.
        assertEquals(1, area.getChildCount());
        assertTrue(area.getChildAt(0) instanceof ImageView);
    }

    @Test
    public void startWithNoAdReadyOpensTheBrowserAndCountsTheClick() {
        // Seeds the value 5 under this decoded key; after one click the test expects
        // AdConfig.clicks to read 4.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt(StringDecoder.decode(-30343800617187L), 5).commit();
        SplashActivity splash = start();
        // With no interstitial ready, clicking gv goes straight to MainActivity and finishes the
        // splash.
        splash.findViewById(R.id.gv).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, AdConfig.clicks);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theSwitchesStoreTheirSettingsAndShowThemOnTheNextStart() {
        SplashActivity splash = start();
        ((SwitchCompat) splash.findViewById(R.id.no)).setChecked(true);
        ((SwitchCompat) splash.findViewById(R.id.np)).setChecked(true);
        ((SwitchCompat) splash.findViewById(R.id.nq)).setChecked(true);
        // Checking switches no, np and nq shows up in AppConfig as night mode AUTO, the flag
        // enabled and privacy enabled.
        AppConfig config = ConfigProvider.getComponent(splash).userPreferencesProvider.get();
        assertEquals(NightMode.AUTO, config.getNightMode());
        assertTrue(config.isFlagEnabled());
        assertTrue(config.isPrivacyEnabled());

        // A second splash reads the stored settings back into its switches.
        SplashActivity again = start();
        assertTrue(((SwitchCompat) again.findViewById(R.id.no)).isChecked());
        assertTrue(((SwitchCompat) again.findViewById(R.id.np)).isChecked());
        assertTrue(((SwitchCompat) again.findViewById(R.id.nq)).isChecked());
        ((SwitchCompat) again.findViewById(R.id.no)).setChecked(false);
        // Turning no off again resets night mode to NONE in the config fetched before the second
        // start.
        assertEquals(NightMode.NONE, config.getNightMode());
    }

    @Test
    public void legalOpensTheLegalScreenWhoseBannerTakesThePlacementAndHidesWithoutFill() {
        SplashActivity splash = start();
        splash.findViewById(R.id.gw).performClick();
        Intent legal = shadowOf(splash).getNextStartedActivity();
        assertEquals(LegalActivity.class.getName(), legal.getComponent().getClassName());

        // The decoded extra picks the placement; with 1, the ad manager's container is
        // legal_ad_bottom.
        legal.putExtra(StringDecoder.decode(-157732530616547L), 1);
        LegalActivity bottom = Robolectric.buildActivity(LegalActivity.class, legal).setup().get();
        assertEquals(R.id.legal_ad_bottom, bottom.getAdManager().containerRef.get().getId());
        // Idling delivers the no-fill, after which the bottom container is hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, bottom.findViewById(R.id.legal_ad_bottom).getVisibility());

        // With 2, no ad manager is created, so getAdManager returns null.
        legal.putExtra(StringDecoder.decode(-157732530616547L), 2);
        assertEquals(null, Robolectric.buildActivity(LegalActivity.class, legal).setup().get().getAdManager());
    }
}
