/*
 * Drives the browser's options menu under Robolectric. Each test starts a MainActivity or
 * IncognitoActivity on a page, builds a MenuOptionsPopup, clicks a row of its list by position,
 * lets the main looper run, and then reads the effect: the tab count, the next started intent, the
 * clipboard, a toast, a dialog or the last URL loaded in the web view. Which action a row position
 * triggers depends on the mode (normal or private) and the form (phone or tablet), and the form is
 * switched through default shared preferences written before the activity is built.
 */
package app.browser.menu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.core.core.menu.popup.MenuOptionsPopup;
import com.xxnxx.browser.vpn.R;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import util.core.core.StringDecoder;
import vendor.library.inject.component.base.provider.ConfigProvider;
import web.browser.network.IncognitoActivity;
import web.browser.network.MainActivity;
import web.browser.network.browser.activity.BrowserActivity;
import web.browser.network.download.DownloadActivity;
import web.browser.network.history.HistoryActivity;
import web.browser.network.proxy.ui.LegalActivity;
import web.browser.network.reading.activity.ReadingActivity;
import web.browser.network.settings.activity.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class BrowserMenuTest {
    // Rows of the phone list (the default form here): LEGAL, SETTINGS, READING_MODE, FIND, SHORTCUT, COPY,
    // RELOAD, DOWNLOADS, HISTORY, REMOVE_TAB, ADD_BOOKMARK, INCOGNITO_TAB, NEW_TAB.
    private static final int LEGAL = 0, SETTINGS = 1, READING = 2, FIND = 3, COPY = 5, DOWNLOADS = 7, HISTORY = 8,
            REMOVE_TAB = 9, ADD_BOOKMARK = 10, INCOGNITO = 11, NEW_TAB = 12;

    /**
     * Six rounds of a 40 ms sleep followed by a main-looper idle, about 240 ms in all, so results
     * posted from other threads during that time are run before the assertions.
     */
    private static void settle() throws Exception {
        for (int i = 0; i < 6; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void setting(String key, boolean value) {
        // commit() writes synchronously, so the value is stored before the next activity is built
        // and reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean(key, value).commit();
    }

    private static BrowserActivity browserOn(String url) {
        // The activity goes through its full setup lifecycle before a URL is loaded, so its tabs
        // manager already has a current tab.
        BrowserActivity browser = Robolectric.buildActivity(MainActivity.class).setup().get();
        browser.getTabsManager().getCurrentTab().loadUrl(url);
        return browser;
    }

    private static void choose(BrowserActivity browser, int row) throws Exception {
        // A fresh popup is built for each choice, so its list reflects the current mode and form.
        MenuOptionsPopup menu = new MenuOptionsPopup(browser);
        // Passing the row as both position and id fires the list's item listener as a tap on that
        // row would, with a throwaway View as the clicked child.
        menu.getMenuViews().listView.performItemClick(new View(browser), row, row);
        settle();
    }

    private static Intent started(BrowserActivity browser) {
        // The shadow removes the intent from its queue, so each call returns the next launch and
        // never the same one twice.
        return shadowOf(browser).getNextStartedActivity();
    }

    @Test
    public void theTabItemsOpenAndCloseTabsAndThePrivateOne() throws Exception {
        BrowserActivity browser = browserOn("http://one.test/");
        // NEW_TAB takes the tab count from 1 to 2 and REMOVE_TAB brings it back to 1; INCOGNITO
        // starts IncognitoActivity instead of adding a tab here.
        choose(browser, NEW_TAB);
        assertEquals(2, browser.getTabsManager().getTabs().size());
        choose(browser, REMOVE_TAB);
        assertEquals(1, browser.getTabsManager().getTabs().size());
        choose(browser, INCOGNITO);
        assertEquals(IncognitoActivity.class.getName(), started(browser).getComponent().getClassName());
    }

    @Test
    public void addBookmarkSavesThePageUnderTheTypedFolder() throws Exception {
        BrowserActivity browser = browserOn("http://saved.test/");
        choose(browser, ADD_BOOKMARK);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.bookmark_folder)).setText("Reading");
        // Confirming the dialog saves the page under the typed folder; get(0) is the only saved
        // entry at this point.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("Reading", ConfigProvider.getComponent(browser).savedRepositoryProvider.get().all().blockingGet().get(0).getFolder().getName());

        // The popup's own controls: save the page in the root, share it through the chooser.
        browser.getTabsManager().getCurrentTab().loadUrl("http://quick.test/");
        MenuOptionsPopup menu = new MenuOptionsPopup(browser);
        // No dialog is confirmed after this click, yet the store holds two entries once the looper
        // has run.
        menu.getView().findViewById(R.id.menu_bookmark).performClick();
        settle();
        assertEquals(2, ConfigProvider.getComponent(browser).savedRepositoryProvider.get().all().blockingGet().size());
        menu.getView().findViewById(R.id.menu_share).performClick();
        // Share starts a chooser whose wrapped send intent carries the current page URL as its
        // text.
        Intent chooser = started(browser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("http://quick.test/", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void historyOpensItsScreenAndDownloadsItsPageInATabOrItsScreen() throws Exception {
        BrowserActivity browser = browserOn("http://one.test/");
        choose(browser, HISTORY);
        assertEquals(HistoryActivity.class.getName(), started(browser).getComponent().getClassName());
        choose(browser, DOWNLOADS);
        // On the default phone form, DOWNLOADS opens a second tab (count 2) and loads a URL with
        // the same prefix that theDownloadPageListsAFinishedDownload strips off.
        assertTrue(shadowOf(browser.getTabsManager().getCurrentTab().getWebView()).getLastLoadedUrl().startsWith(StringDecoder.decode(-130167430510819L)));
        assertEquals(2, browser.getTabsManager().getTabs().size());

        // With "defaultTab" set to true, DOWNLOADS starts DownloadActivity instead of opening a
        // tab, while HISTORY starts HistoryActivity as before.
        setting("defaultTab", true);
        BrowserActivity defaults = browserOn("http://one.test/");
        choose(defaults, HISTORY);
        assertEquals(HistoryActivity.class.getName(), started(defaults).getComponent().getClassName());
        choose(defaults, DOWNLOADS);
        assertEquals(DownloadActivity.class.getName(), started(defaults).getComponent().getClassName());
    }

    @Test
    public void copyFindReadingSettingsAndLegalActOnTheCurrentPage() throws Exception {
        BrowserActivity browser = browserOn("http://page.test/a");
        choose(browser, COPY);
        ClipboardManager clipboard = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://page.test/a", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // COPY also confirms with the R.string.hc toast.
        assertEquals(browser.getString(R.string.hc), ShadowToast.getTextOfLatestToast());

        choose(browser, FIND);
        // The drawer slides as it is drawn.
        for (int i = 0; i < 3; i++) {
            // Three steps of 500 ms each, with a draw of the decor view into a 320×470 bitmap
            // after each step, give the sliding drawer time to finish opening at the END edge.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            browser.getWindow().getDecorView().draw(new android.graphics.Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
        }
        assertTrue(((DrawerLayout) browser.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.END));

        choose(browser, READING);
        Intent reading = started(browser);
        assertEquals(ReadingActivity.class.getName(), reading.getComponent().getClassName());
        assertEquals("http://page.test/a", reading.getStringExtra("url"));
        choose(browser, SETTINGS);
        assertEquals(SettingsActivity.class.getName(), started(browser).getComponent().getClassName());
        choose(browser, LEGAL);
        Intent legal = started(browser);
        assertEquals(LegalActivity.class.getName(), legal.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check instead of passing by chance.
        assertEquals(2, legal.getIntExtra(StringDecoder.decode(-157732530616547L), -1));
    }

    @Test
    public void exitEndsThePrivateBrowserAndSourceLoadsThePageSourceOnATablet() throws Exception {
        BrowserActivity incognito = Robolectric.buildActivity(IncognitoActivity.class).setup().get();
        incognito.getTabsManager().getCurrentTab().loadUrl("http://private.test/");
        // In the private browser, row 0 ends the activity; on the phone list of MainActivity the
        // same row is LEGAL.
        choose(incognito, 0);
        assertTrue(incognito.isFinishing());

        // Both form preferences are set so the tablet list is used; there row 3 loads the page's
        // source, and the loaded URL is the decoded prefix followed by the page URL.
        setting("phone", false);
        setting("tablet", true);
        BrowserActivity tablet = browserOn("http://page.test/b");
        choose(tablet, 3);
        assertEquals(StringDecoder.decode(-157788365191395L) + "http://page.test/b",
                shadowOf(tablet.getTabsManager().getCurrentTab().getWebView()).getLastLoadedUrl());
    }

    @Test
    public void theOptionListsFollowTheModeAndFormWithShareInserted() {
        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "other.app";
        sharer.activityInfo.name = "other.app.Share";
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "http://page.test/");
        // Registering a handler for the text/plain send intent makes the package manager report an
        // app that can share, which the list title arrays below expect as names[15].
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(share, sharer);

        BrowserActivity phone = browserOn("http://page.test/");
        String[] names = phone.getResources().getStringArray(R.array.menu_items);
        // The phone list is the resource array read backwards from 12 to 0, with names[15] placed
        // between names[4] and names[3]: 14 titles in all.
        assertArrayEquals(new String[]{names[12], names[11], names[10], names[9], names[8], names[7], names[6], names[5], names[4],
                names[15], names[3], names[2], names[1], names[0]}, MenuOptionsPopup.Companion.optionTitles(new MenuOptionsPopup(phone).getMenuViews(), phone));

        BrowserActivity incognito = Robolectric.buildActivity(IncognitoActivity.class).setup().get();
        // The private list has 9 titles: names[13] takes the place of names[12], and 5, 4, 2, 1
        // and 15 are left out.
        assertArrayEquals(new String[]{names[13], names[11], names[10], names[9], names[8], names[7], names[6], names[3], names[0]},
                MenuOptionsPopup.Companion.optionTitles(new MenuOptionsPopup(incognito).getMenuViews(), incognito));

        setting("phone", false);
        setting("tablet", true);
        BrowserActivity tablet = browserOn("http://page.test/");
        String[] titles = MenuOptionsPopup.Companion.optionTitles(new MenuOptionsPopup(tablet).getMenuViews(), tablet);
        // On the tablet form names[14] sits at position 3, with names[15] right after it.
        assertEquals(names[15], titles[4]);
        assertEquals(names[14], titles[3]);
    }

    @Test
    public void theDownloadPageListsAFinishedDownload() throws Exception {
        BrowserActivity browser = browserOn("http://one.test/");
        File folder = ConfigProvider.getComponent(browser).downloadsRepositoryProvider.get().getFolder();
        // A 2048-byte file in the downloads folder is enough for load() to list it.
        Files.write(new File(folder, "paper.pdf").toPath(), new byte[2048]);
        String url = browser.getDownloads().load().blockingGet();
        // load() returns a URL; removing the prefix leaves the path of the generated page file,
        // which must name the file and contain the R.string.ag text.
        String page = new String(Files.readAllBytes(new File(url.substring(StringDecoder.decode(-130167430510819L).length())).toPath()));
        assertTrue(page.contains("paper.pdf"));
        assertTrue(page.contains(browser.getString(R.string.ag)));
    }

    @Test
    public void aFaviconIsFetchedOnceAndThenReused() throws Exception {
        Bitmap icon = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        // A 16×16 bitmap filled with opaque red is PNG-encoded into an okio Buffer that becomes
        // the response body.
        icon.eraseColor(0xFFFF0000);
        Buffer png = new Buffer();
        icon.compress(Bitmap.CompressFormat.PNG, 100, png.outputStream());
        MockWebServer server = new MockWebServer();
        // The queue answers /favicon.ico itself with 404, so a dispatcher serves the icon.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Reading an okio Buffer consumes it, so each response gets a clone; without it a
                // second request would receive an empty body.
                return new MockResponse().setBody(png.clone());
            }
        });
        server.start();
        app.browser.core.bitmap.ImageCache cache = ConfigProvider.getComponent(RuntimeEnvironment.getApplication()).imageCacheProvider.get();
        // Two pages on the same host lead to one request, for /favicon.ico, so the second fetch is
        // answered from the cache. Both returned bitmaps are wider than the 16-pixel source and
        // share the same width.
        Bitmap first = cache.fetch(server.url("/page.html").toString()).blockingGet();
        Bitmap again = cache.fetch(server.url("/other.html").toString()).blockingGet();
        assertEquals(1, server.getRequestCount());
        assertEquals("/favicon.ico", server.takeRequest().getPath());
        assertTrue(first.getWidth() > 16);
        assertEquals(first.getWidth(), again.getWidth());
        server.shutdown();
    }
}
