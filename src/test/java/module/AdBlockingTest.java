/*
 * Checks ad blocking through the app's own dependency graph under Robolectric, from the hosts list
 * a source yields, to what a blocker built on that list blocks, to how the settings screen stores
 * a chosen source. The fetch helper writes a source into the shared preferences and then asks the
 * rule loader for a new source. Each call therefore reads whatever source was set last, and a test
 * that changes the setting leaves it changed for its later calls. The tests cover three kinds of
 * source: an empty string, a file: path and an HTTP URL.
 */
package module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.browser.di.BrowserComponent;
import app.cache.store.CacheStore;
import app.cache.store.Host;
import app.checksum.HostsResult;
import app.data.storage.settings.AppConfig;
import com.xxnxx.browser.vpn.R;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import util.core.core.StringDecoder;
import vendor.library.inject.component.base.provider.ConfigProvider;
import web.browser.network.settings.activity.SettingsActivity;
import web.browser.network.settings.fragment.AdBlockSettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class AdBlockingTest {
    /**
     * One component per application. Its preferences are shared with the rule loader and the
     * settings screen, which is how a source set here changes what fetch returns.
     */
    private final BrowserComponent component = ConfigProvider.getComponent(RuntimeEnvironment.getApplication());

    /** A hosts store in memory, in place of the database whose SQL is hidden. */
    static final class MemoryStore implements CacheStore {
        /**
         * Hosts are kept by name in a HashSet, so a duplicate name is stored once. The clear and
         * insertAll Completables change the set only when subscribed.
         */
        final Set<String> hosts = new HashSet<>();
        @Override public boolean contains(String key) { return hosts.contains(key); }
        @Override public Completable clear() { return Completable.fromAction(hosts::clear); }
        @Override public Completable insertAll(List<Host> list) { return Completable.fromAction(() -> { for (Host h : list) hosts.add(h.getName()); }); }
        @Override public boolean hasEntries() { return !hosts.isEmpty(); }
    }

    /**
     * The source is set before createSource, so the new source is built from the new setting.
     * blockingGet waits on the test thread and hands back Success or Failure; the failing cases
     * below don't throw.
     */
    private HostsResult fetch(String source) {
        component.userPreferencesProvider.get().setAdBlockSource(source);
        return component.ruleLoaderProvider.get().createSource().fetchPages().blockingGet();
    }

    @Test
    public void eachOriginYieldsItsHostsAndAnUnreadableOneFails() throws Exception {
        // The empty source selects the built-in list, which yields four hosts here.
        assertEquals(4, ((HostsResult.Success) fetch("")).getHosts().size());

        File file = File.createTempFile("hosts", ".json");
        // The blank " " entry is expected to be dropped, leaving the two names in file order.
        Files.write(file.toPath(), "[\"a.test\", \" \", \"b.test\"]".getBytes());
        assertEquals(Arrays.asList(new Host("a.test"), new Host("b.test")), ((HostsResult.Success) fetch("file:" + file.getPath())).getHosts());
        // A path that doesn't exist comes back as a Failure value.
        assertTrue(fetch("file:" + file.getPath() + ".missing") instanceof HostsResult.Failure);

        MockWebServer server = new MockWebServer();
        // Responses are served in order: the first fetch gets the one-host JSON and the second
        // gets a 500, which fetch reports as a Failure.
        server.enqueue(new MockResponse().setBody("[\"c.test\"]"));
        server.enqueue(new MockResponse().setResponseCode(500));
        server.start();
        String url = server.url("/hosts.json").toString();
        assertEquals(Arrays.asList(new Host("c.test")), ((HostsResult.Success) fetch(url)).getHosts());
        assertTrue(fetch(url) instanceof HostsResult.Failure);
        server.shutdown();
    }

    @Test
    public void theBlockerFillsTheStoreFromTheSourceAndBlocksItsHostsOnly() {
        MemoryStore store = new MemoryStore();
        component.userPreferencesProvider.get().setAdBlockSource("");
        // Trampoline schedulers run the work on the calling thread, so the store is full by the
        // time load returns.
        Module blocker = new Module(component.loggerProvider.get(), component.ruleLoaderProvider.get(), store,
                component.ruleSettingsProvider.get(), RuntimeEnvironment.getApplication(), Schedulers.trampoline(), Schedulers.trampoline());
        blocker.load();
        // With the empty source the built-in hosts fill the store: the ads host of this URL is
        // among them and the news host is not.
        assertTrue(blocker.isBlocked("https://ads.example.com/banner.js"));
        assertFalse(blocker.isBlocked("https://news.example.com/"));

        // The store whose SQL is hidden cannot be read: the page loads unblocked.
        assertFalse(component.contentBlockerProvider.get().isBlocked("https://ads.example.com/banner.js"));
    }

    @Test
    public void eachSourceChosenInSettingsIsStoredAndSummarised() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView list = settings.findViewById(R.id.settings_list);
        // Row 1 of the settings list opens the ad-block fragment. executePendingTransactions
        // commits it at once, so findFragmentById finds it on the next line.
        list.performItemClick(list.getChildAt(1), 1, 1);
        settings.getSupportFragmentManager().executePendingTransactions();
        AdBlockSettingsFragment fragment = (AdBlockSettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.settings_frame);
        Preference source = fragment.findPreference("adBlockSource");
        AppConfig config = component.userPreferencesProvider.get();

        // The source preference opens a list dialog; item 2 leads to a second dialog whose text
        // field takes a URL.
        source.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.eh)).setText("http://hosts.test/list.json");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the posted work, so the preference and its summary are
        // updated before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://hosts.test/list.json", config.getAdBlockSource());
        assertEquals("http://hosts.test/list.json", source.getSummary().toString());

        source.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Item 1 starts a picker for a result, and the test checks the action of that intent.
        Intent picker = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(StringDecoder.decode(-217930792237283L), picker.getAction());
        File picked = File.createTempFile("picked", ".json");
        Files.write(picked.toPath(), "[\"d.test\"]".getBytes());
        // The result is delivered by hand with request code 100 and the picked file's Uri. The
        // fragment copies the file to files/hosts and stores "file:" plus the copy's path, while
        // the summary shows only the path.
        fragment.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        File copy = new File(settings.getFilesDir(), "hosts");
        assertEquals("file:" + copy.getPath(), config.getAdBlockSource());
        assertEquals(copy.getPath(), source.getSummary().toString());

        source.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals("", config.getAdBlockSource());
        assertEquals(fragment.getString(R.string.ad_block_built_in), source.getSummary().toString());
    }
}
