/*
 * Exercises the bookmark drawer and the page-tools dialog of MainActivity through its TaskHost.
 * setUp builds the activity and keeps its host, the bookmark RecyclerView and the saved-page
 * TabStore; tests fill the store directly or through the UI. After each action, settle lets
 * background results reach the main looper, and row forces a layout pass before a row is read or
 * clicked. Assertions then read the store, the rows, the tab's web view and the AppConfig values.
 */
package app.browser.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.browser.core.store.tabs.TabStore;
import app.browser.core.view.WebViewController;
import app.browser.events.BrowserEvent;
import app.data.storage.settings.AppConfig;
import com.xxnxx.browser.vpn.R;
import util.core.core.StringDecoder;
import vendor.library.inject.component.base.provider.ConfigProvider;
import web.browser.network.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class BookmarksDrawerTest {
    private MainActivity browser;
    private TaskHost host;
    private RecyclerView list;
    private TabStore store;

    @Before
    public void setUp() {
        browser = Robolectric.buildActivity(MainActivity.class).setup().get();
        host = browser.getTaskHost();
        list = browser.findViewById(R.id.bookmark_list);
        store = ConfigProvider.getComponent(browser).savedRepositoryProvider.get();
    }

    private static void settle() throws Exception {
        // Five rounds of a 40 ms sleep and a main-looper idle, about 200 ms, so work posted back
        // from other threads runs before the assertions.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private View row(int position) {
        // A fixed 480×800 exact measure and layout makes the list bind view holders for the
        // visible positions; without it, findViewHolderForAdapterPosition can return null and
        // itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String rowText(int position) {
        return ((TextView) row(position).findViewById(android.R.id.text1)).getText().toString();
    }

    private void add(String url, String title, String folder) {
        // Writes straight into the store and blocks until the write is done; the folder string is
        // also passed to the host, and "" stands for the root.
        store.add(new BrowserEvent.UrlAction(url, title, 0, new BrowserEvent.BrowserHost(folder)), folder).blockingAwait();
    }

    private void tool(int id) throws Exception {
        // Opens the tools dialog, then clicks the requested control in the dialog that was opened
        // last.
        browser.findViewById(R.id.page_tools).performClick();
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(id).performClick();
        settle();
    }

    @Test
    public void theStarSavesThePageWhichShowsInTheDrawerAndOpensInTheCurrentTab() throws Exception {
        WebViewController tab = browser.getTabsManager().getCurrentTab();
        tab.loadUrl("http://saved.test/");
        // Binding the tab makes the star follow whether the current page is saved: it is
        // unselected before the click and selected after it.
        host.bindTab(tab);
        settle();
        assertFalse(host.getImageView().isSelected());
        host.getImageView().performClick();
        settle();
        assertTrue(host.getImageView().isSelected());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("http://saved.test/", rowText(0));

        tab.loadUrl("http://elsewhere.test/");
        // Clicking the saved row loads its URL in the same tab, replacing the page loaded just
        // before.
        row(0).performClick();
        assertEquals("http://saved.test/", shadowOf(tab.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void aFolderOpensAndBackReturnsToTheRoot() throws Exception {
        add("http://a.test/", "A", "");
        add("http://n1.test/", "N1", "News");
        add("http://n2.test/", "N2", "News");
        // update refreshes the list after the direct store writes. The root then shows 2 rows: the
        // News folder first, with text ending in its name, and page A.
        host.update(null, false);
        settle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(rowText(0).endsWith("News"));

        row(0).performClick();
        settle();
        // Inside a folder the state is inactive and the rows are the folder's two pages; back
        // restores the active state and the root's 2 rows.
        assertFalse(host.state.isActive());
        assertEquals("N1", rowText(0));
        assertEquals(2, list.getAdapter().getItemCount());

        browser.findViewById(R.id.bookmark_back).performClick();
        settle();
        assertTrue(host.state.isActive());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void draggingAnEntryStoresTheNewOrder() throws Exception {
        add("http://1.test/", "One", "");
        add("http://2.test/", "Two", "");
        add("http://3.test/", "Three", "");
        host.update(null, false);
        settle();
        // Called only for its layout pass, so the holders at positions 0 and 2 exist for onMove.
        row(0);
        // Moving position 0 onto 2 turns One, Two, Three into Two, Three, One, both in the store
        // and in the list.
        new ItemMoveCallback(51, 0).onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(2));
        settle();
        List<BrowserEvent> stored = store.entries("").blockingGet();
        assertEquals("Two", ((BrowserEvent.UrlAction) stored.get(0)).getTitle());
        assertEquals("Three", ((BrowserEvent.UrlAction) stored.get(1)).getTitle());
        assertEquals("One", ((BrowserEvent.UrlAction) stored.get(2)).getTitle());
        assertEquals("Two", rowText(0));
    }

    @Test
    public void thePageToolsActOnTheCurrentTab() throws Exception {
        WebViewController tab = browser.getTabsManager().getCurrentTab();
        tab.loadUrl("http://cookies.test/page");
        host.bindTab(tab);
        AppConfig config = ConfigProvider.getComponent(browser).userPreferencesProvider.get();

        // The first toggle only leaves the default session state, then the site is added and removed.
        tool(R.id.tool_cookies_allow);
        assertNotEquals(app.browser.browser.session.SessionState.DEFAULT, config.getSessionState());
        tool(R.id.tool_cookies_allow);
        // The stored entry is the URL's host, "cookies.test", without the path.
        assertTrue(config.getCookieHosts().contains("cookies.test"));
        tool(R.id.tool_cookies_allow);
        assertFalse(config.getCookieHosts().contains("cookies.test"));
        // Only the entry itself goes, not the same text inside another host.
        config.setCookieHosts("cookies.test" + StringDecoder.decode(-81114609023203L) + "www.cookies.test");
        tool(R.id.tool_cookies_allow);
        assertEquals("www.cookies.test", config.getCookieHosts());

        WebView webView = tab.getWebView();
        String mobile = webView.getSettings().getUserAgentString();
        // Desktop mode sets one fixed user-agent string, and switching it off restores the string
        // read before the first toggle.
        tool(R.id.tool_desktop);
        assertTrue(tab.getDesktopMode());
        assertEquals(StringDecoder.decode(-286998161324259L), webView.getSettings().getUserAgentString());
        tool(R.id.tool_desktop);
        assertFalse(tab.getDesktopMode());
        assertEquals(mobile, webView.getSettings().getUserAgentString());

        // An empty new title is posted as the code builds it, around nothing.
        tool(R.id.tool_rename);
        android.app.AlertDialog rename = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming without typing evaluates the two fixed script pieces joined with nothing
        // between them.
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(StringDecoder.decode(-79057319688419L) + StringDecoder.decode(-79203348576483L), shadowOf(webView).getLastEvaluatedJavascript());

        // The title prompt cleans the text before posting it.
        tool(R.id.tool_title);
        androidx.appcompat.app.AlertDialog title = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The typed text has a marked piece between "a" and "b"; the evaluated script shows a
        // different piece in that place, wrapped in its own fixed start and end.
        String marked = "a" + StringDecoder.decode(-79542650992867L) + "b";
        ((android.widget.EditText) title.findViewById(R.id.eh)).setText(marked);
        title.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(StringDecoder.decode(-79564125829347L) + "a" + StringDecoder.decode(-79551240927459L) + "b" + StringDecoder.decode(-79877658441955L),
                shadowOf(webView).getLastEvaluatedJavascript());
    }
}
