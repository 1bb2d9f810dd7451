/*
 * Exercises StartupActivity's later steps on an activity that is built but never created. The
 * tests cover the policy dialog's accept and decline paths, and the parsing of a proxy list served
 * by MockWebServer. Parts of each step run off the main thread, so settle alternates real sleeps
 * with main-looper idles before any results are checked. Most paths end on a retry AlertDialog,
 * which retryShown recognizes by its decoded message text. Preference and JSON keys come from
 * StringDecoder through key.
 */
package web.browser.network.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

import app.consent.UpdateResponseHandler;
import com.xxnxx.browser.vpn.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import privacy.consent.dialog.view.PolicyDialog;
import unnamed.StartupPolicyListener;
import util.core.core.StringDecoder;
import web.browser.network.proxy.ui.StartupActivity;

/** The start-up flow after the point where onCreate stops (README), on an activity built without it. */
@RunWith(RobolectricTestRunner.class)
public class StartupActivityTest {
    private static String key(long id) {
        return StringDecoder.decode(id);
    }

    private static StartupActivity startup() {
        // Calling get without setup leaves the activity uncreated, so only the steps the tests
        // call directly run.
        return Robolectric.buildActivity(StartupActivity.class).get();
    }

    private static void settle() throws Exception {
        // Twenty rounds of a 50 ms sleep and an idle give background work about a second to post
        // its results.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean retryShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing AlertDialog counts, so an earlier dialog that was dismissed or of another
        // type cannot match.
        if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) return false;
        TextView message = dialog.findViewById(android.R.id.message);
        return message != null && key(-25537732212963L).equals(message.getText().toString());
    }

    private static PolicyDialog policy(StartupActivity activity) {
        // Builds the policy dialog by hand and attaches a StartupPolicyListener for the activity,
        // so that accept and decline reach the activity.
        PolicyDialog dialog = new PolicyDialog(activity, "app", "terms");
        dialog.addPolicy("Ads are shown");
        dialog.callback = new StartupPolicyListener(activity);
        dialog.show();
        return dialog;
    }

    @Test
    public void acceptingThePolicyStoresItAndGoesOnToTheNetworkStep() throws Exception {
        StartupActivity activity = startup();
        // Grants the decoded permission before the network step runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(key(-25834084956387L));
        PolicyDialog dialog = policy(activity);
        dialog.getDialog().findViewById(R.id.policy_accept).performClick();
        settle();
        // Accepting writes two records: a flag in the default shared preferences and one in the
        // dialog's own preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(key(-12017175165155L), false));
        assertTrue(dialog.preferences.getBoolean("netKhirrPoliciesAccepted", false));
        // The proxy list URLs are hidden strings, so the network step ends on the retry dialog.
        assertTrue(retryShown());
    }

    @Test
    public void decliningThePolicyExitsTheApp() {
        StartupActivity activity = startup();
        PolicyDialog dialog = policy(activity);
        SecurityManager previous = System.getSecurityManager();
        // Installs a manager that turns System.exit into a SecurityException so the test JVM keeps
        // running; checkPermission is left empty so that the previous manager can be restored
        // afterwards.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.getDialog().findViewById(R.id.policy_decline).performClick();
            fail("the app did not exit");
        } catch (SecurityException exited) {
            // Declining exits with status 0, and the activity is also finishing.
            assertEquals("exit 0", exited.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aServedProxyListIsParsedAndOneStoredThenTheLicenceIsRefused() throws Exception {
        MockWebServer server = new MockWebServer();
        // Serves one proxy entry, with host proxy.test, port 8080, a user and a password under
        // decoded field names.
        server.enqueue(new MockResponse().setBody("{\"" + key(-37795568875747L) + "\": [{\"" + key(-37842813516003L) + "\": \"proxy.test\", \""
                + key(-37890058156259L) + "\": 8080, \"" + key(-37937302796515L) + "\": \"user\", \"" + key(-37984547436771L) + "\": \"secret\"}]}"));
        server.start();
        StartupActivity activity = startup();
        // onSuccess is handed the list URL directly, which skips the step that would otherwise
        // supply it.
        new UpdateResponseHandler(activity).onSuccess(server.url("/proxies.json").toString());
        settle();
        assertEquals(1, activity.proxies.size());
        assertEquals(8080, activity.proxies.get(0).port);
        // The parsed proxy is also saved as a string that contains its host.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getString(key(-25056695875811L), "").contains("proxy.test"));
        // Consent is not required outside the EEA, so the licence is checked: its server refuses.
        assertTrue(retryShown());
        server.shutdown();
    }

    @Test
    public void aMalformedProxyListShowsTheRetryDialog() throws Exception {
        MockWebServer server = new MockWebServer();
        // Here port is a string, so parsing fails and no proxy is kept.
        server.enqueue(new MockResponse().setBody("{\"" + key(-37795568875747L) + "\": [{\"port\": \"none\"}]}"));
        server.start();
        StartupActivity activity = startup();
        new UpdateResponseHandler(activity).onSuccess(server.url("/proxies.json").toString());
        settle();
        assertTrue(activity.proxies.isEmpty());
        assertTrue(retryShown());
        server.shutdown();
    }
}
