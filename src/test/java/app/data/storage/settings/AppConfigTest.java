/*
 * Checks that AppConfig stores its settings in the default shared preferences, so that a second
 * AppConfig built on the same preferences reads them back. This includes settings reached only
 * through delegate objects, as well as the fallback used for an enum value that no constant
 * matches.
 */
package app.data.storage.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.core.preference.ListMode;
import session.NightMode;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);

    @Test
    public void settingsReadBackFromANewConfig() {
        AppConfig config = new AppConfig(preferences, app);
        config.setNightMode(NightMode.AUTO);
        config.setListMode(ListMode.BLACKLIST);
        // Each delegate call passes the owner and the property metadata at the index shown (13, 68
        // and 81), and the read back on the new config uses the same index.
        config.flagDelegate.setValue(config, AppConfig.delegatedProperties[13], true);
        config.adBlockSourceDelegate.setValue(config, AppConfig.delegatedProperties[68], "https://example.test/hosts");
        config.firstScriptValue.setValue(config, AppConfig.delegatedProperties[81], "first");

        AppConfig again = new AppConfig(preferences, app);
        assertEquals(NightMode.AUTO, again.getNightMode());
        assertEquals(ListMode.BLACKLIST, again.getListMode());
        assertTrue(again.isFlagEnabled());
        assertEquals("https://example.test/hosts", again.getAdBlockSource());
        assertEquals("first", again.firstScriptValue.getValue(again, AppConfig.delegatedProperties[81]));
    }

    @Test
    public void anEnumSettingStoredWithAnUnknownValueReadsAsItsDefault() {
        // The int 9 stored under "nightMode" matches no NightMode, and the getter returns NONE
        // instead of failing.
        preferences.edit().putInt("nightMode", 9).commit();
        assertEquals(NightMode.NONE, new AppConfig(preferences, app).getNightMode());
    }
}
