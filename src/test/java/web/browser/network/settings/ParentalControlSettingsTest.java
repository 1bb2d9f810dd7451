/*
 * Tests the parental control screen reached from SettingsActivity. Picking list mode and whitelist
 * entries in their choice dialogs stores them in AppConfig and updates the preference summaries. A
 * stored password gates the screen behind a dialog that comes back until the right password is
 * given. The open helper clicks the first settings row and runs pending fragment transactions, so
 * the fragment in settings_frame is ready to use. The config helper reads AppConfig from the
 * application's component.
 */
package web.browser.network.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.core.preference.ListMode;
import app.core.core.preference.ToggleState;
import app.core.core.storage.AppPreferences;
import app.data.storage.settings.AppConfig;
import com.xxnxx.browser.vpn.R;
import vendor.library.inject.component.base.provider.ConfigProvider;
import web.browser.network.settings.activity.SettingsActivity;
import web.browser.network.settings.fragment.ParentalControlSettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class ParentalControlSettingsTest {
    private static ParentalControlSettingsFragment open() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView list = settings.findViewById(R.id.settings_list);
        // Row 0 of the settings list opens the parental control fragment.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Running pending transactions makes the fragment findable at once rather than after a
        // later looper pass.
        settings.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return (ParentalControlSettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.settings_frame);
    }

    private static AppConfig config() {
        return ConfigProvider.getComponent(RuntimeEnvironment.getApplication()).userPreferencesProvider.get();
    }

    private static void choose(Preference preference, int item) {
        preference.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the item by its position in the dialog's list; idling then lets the choice be
        // stored and the summary refreshed.
        dialog.getListView().performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void choosingTheBlackListAndTheWhiteListStoresThemAndTheSummariesFollow() {
        ParentalControlSettingsFragment fragment = open();
        Preference listMode = fragment.findPreference("sffff103d088b071d");
        Preference whitelist = fragment.findPreference("sffff1033088b071d");
        // Before any choice, the list mode summary is string iu and the whitelist summary is
        // "Off".
        assertEquals(fragment.getString(R.string.iu), listMode.getSummary().toString());
        assertEquals("Off", whitelist.getSummary().toString());

        // Item 1 is BLACKLIST, whose summary is string j8.
        choose(listMode, 1);
        assertEquals(ListMode.BLACKLIST, config().getListMode());
        assertEquals(fragment.getString(R.string.j8), listMode.getSummary().toString());

        // Item 0 of the whitelist dialog is ON.
        choose(whitelist, 0);
        assertEquals(ToggleState.ON, config().getWhitelistState());
        assertEquals("On", whitelist.getSummary().toString());
        // A freshly opened fragment also shows j8, so the choice is read back from storage rather
        // than held by the old fragment.
        assertEquals(fragment.getString(R.string.j8), open().findPreference("sffff103d088b071d").getSummary().toString());
    }

    @Test
    public void aWrongPasswordAsksAgainAndTheRightOneLetsTheScreenBeUsed() {
        // Writes false under this key in the app's preferences file, and then sets a password,
        // before the screen opens, so that opening shows the password dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppPreferences.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean("sffff101a088b071d", false).commit();
        config().setPassword("secret");
        open();
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) first.findViewById(R.id.eh)).setText("guess");
        // The entered password is submitted through the negative button.
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A wrong entry shows toast n8 and a new dialog, not the first one shown again.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.n8), ShadowToast.getTextOfLatestToast());
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());

        ((EditText) second.findViewById(R.id.eh)).setText("secret");
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The right password closes the dialog, and no new dialog follows it.
        assertFalse(second.isShowing());
        assertEquals(second, ShadowDialog.getLatestDialog());
    }
}
