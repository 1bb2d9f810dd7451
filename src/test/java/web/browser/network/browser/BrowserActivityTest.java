/*
 * Drives the browser screen through MainActivity and IncognitoActivity under Robolectric, with a
 * MockWebServer giving real local URLs. The shadow WebView loads nothing, so the visit helper
 * types a URL, checks that it was handed to the WebView, and then reports the finished page by
 * calling the WebView client by hand. Pump keeps one download list for the process, so tearDown
 * deletes every entry a test created. The last test feeds script results straight into the
 * callbacks that evaluateJavascript would call.
 */
package web.browser.network.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.huxq17.download.Pump;
import com.huxq17.download.core.DownloadInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.browser.core.store.preferences.PreferenceStore;
import app.browser.core.view.WebViewController;
import app.browser.core.view.ScriptTask;
import app.data.storage.settings.AppConfig;
import app.internal.core.model.HistoryItem;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import unnamed.JsEvaluateCallback;
import vendor.library.inject.component.base.provider.ConfigProvider;
import web.browser.network.IncognitoActivity;
import web.browser.network.MainActivity;
import web.browser.network.R;
import web.browser.network.browser.activity.BrowserActivity;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        // Leaves Pump's list empty, so the next test's size checks count only its own downloads.
        for (DownloadInfo info : Pump.getAllDownloadList()) Pump.deleteById(info.getId());
        server.shutdown();
    }

    private static List<HistoryItem> history() {
        PreferenceStore store = ConfigProvider.getComponent(RuntimeEnvironment.getApplication()).recentRepositoryProvider.get();
        // blockingGet waits for the stored history on the test thread.
        return store.history().blockingGet();
    }

    /** Types the URL in the address bar, then lets the page finish as the web view would tell. */
    private static WebView visit(BrowserActivity browser, String url) throws Exception {
        EditText search = browser.findViewById(R.id.search);
        search.setText(url);
        // GO on the address field is what starts the load in the current tab.
        search.onEditorAction(EditorInfo.IME_ACTION_GO);
        WebView webView = browser.getTabsManager().getCurrentTab().getWebView();
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        // The sleep gives work started off the main thread time to finish, and idle then runs what
        // that work posted back.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        return webView;
    }

    @Test
    public void aTypedUrlLoadsInTheCurrentTabAndIsRecordedAsAVisit() throws Exception {
        BrowserActivity browser = Robolectric.buildActivity(MainActivity.class).setup().get();
        String url = server.url("/page.html").toString();
        visit(browser, url);
        List<HistoryItem> visits = history();
        // One finished page gives exactly one history entry, holding the typed URL.
        assertEquals(1, visits.size());
        assertEquals(url, visits.get(0).getUrl());
    }

    @Test
    public void anIncognitoVisitIsNotRecorded() throws Exception {
        BrowserActivity browser = Robolectric.buildActivity(IncognitoActivity.class).setup().get();
        visit(browser, server.url("/secret.html").toString());
        // The same flow from the incognito activity leaves history empty.
        assertTrue(history().isEmpty());
    }

    @Test
    public void aSecondTabOpensAndClosingItReturnsToTheFirst() {
        BrowserActivity browser = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebViewController first = browser.getTabsManager().getCurrentTab();
        browser.findViewById(R.id.new_tab).performClick();
        WebViewController second = browser.getTabsManager().getCurrentTab();
        assertNotSame(first, second);
        LinearLayout tabs = browser.findViewById(R.id.tabs_list);
        // tabs_list holds one row per tab, so the new tab makes two.
        assertEquals(2, tabs.getChildCount());
        // Closing row 1, the second tab, makes the first tab current again and puts its WebView
        // back as the first child of content_frame.
        tabs.getChildAt(1).findViewById(R.id.tab_close).performClick();
        assertSame(first, browser.getTabsManager().getCurrentTab());
        assertEquals(1, tabs.getChildCount());
        assertSame(first.getWebView(), ((android.view.ViewGroup) browser.findViewById(R.id.content_frame)).getChildAt(0));
    }

    @Test
    public void aDownloadThatAPageStartsReachesTheDownloads() throws Exception {
        server.enqueue(new MockResponse().setBody("file body"));
        BrowserActivity browser = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = browser.getTabsManager().getCurrentTab().getWebView();
        String url = server.url("/files/paper.pdf").toString();
        // The download listener is called as the WebView would call it. The content length of 9
        // matches the 9 bytes of "file body".
        shadowOf(webView).getDownloadListener().onDownloadStart(url, "agent", "attachment; filename=paper.pdf", "application/pdf", 9);
        List<DownloadInfo> downloads = Pump.getAllDownloadList();
        assertEquals(1, downloads.size());
        assertEquals(url, downloads.get(0).getUrl());
        // The URL and the content disposition both name paper.pdf, and the stored file path ends
        // with it.
        assertTrue(downloads.get(0).getFilePath().endsWith("paper.pdf"));
    }

    @Test
    public void aFinishedPageRunsTheScriptChainThatStoresEachUnquotedResult() throws Exception {
        BrowserActivity browser = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebViewController tab = browser.getTabsManager().getCurrentTab();
        ScriptTask task = new ScriptTask(tab, tab.getWebView());
        // Running the task on the current tab starts the script chain. The callbacks with indexes
        // 0 and 3 then receive JSON-quoted strings, as evaluateJavascript returns them.
        task.run();
        new JsEvaluateCallback<String>(0, task).onReceiveValue("\"first\"");
        new JsEvaluateCallback<String>(3, task).onReceiveValue("\"fourth\"");
        AppConfig config = tab.getConfig();
        // Values are read through the Kotlin property delegates, each with its KProperty from
        // delegatedProperties. Both come back with the quotes stripped.
        assertEquals("first", config.firstScriptValue.getValue(config, AppConfig.delegatedProperties[81]));
        assertEquals("fourth", config.fourthScriptValue.getValue(config, AppConfig.delegatedProperties[84]));
    }
}
