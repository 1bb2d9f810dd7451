/*
 * Drives the history and reading screens under Robolectric. The first test feeds two page-finished
 * events into the main activity and opens HistoryActivity. It then checks the order of the visits
 * and the search filtering, and that tapping a row starts MainActivity with that row's URL as the
 * intent data. The second test serves one HTML page and then a 404 from a local MockWebServer, and
 * checks what ReadingActivity shows for each. Both tests rely on await, because their results
 * arrive asynchronously.
 */
package web.browser.network.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import web.browser.network.MainActivity;
import web.browser.network.browser.activity.BrowserActivity;
import web.browser.network.reading.activity.ReadingActivity;

@RunWith(RobolectricTestRunner.class)
public class HistoryAndReadingTest {
    /**
     * Polls the condition, each round advancing the main looper by 50 ms of virtual time and
     * sleeping 20 ms of real time so background work can post its results; it throws an
     * AssertionError once 10 seconds of wall time have passed.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void visitsShowNewestFirstAndTheSearchNarrowsThemByTitleOrUrl() throws Exception {
        BrowserActivity browser = Robolectric.buildActivity(MainActivity.class).setup().get();
        browser.onPageFinished(browser.getTabsManager().getCurrentTab(), "http://news.test/", "Morning paper");
        // Keeps the two visits apart in time before the second one is recorded.
        Thread.sleep(20);
        browser.onPageFinished(browser.getTabsManager().getCurrentTab(), "http://recipes.test/soup", "Soup");
        // The longer sleep lets both visits be recorded before HistoryActivity loads them.
        Thread.sleep(200);

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        HistoryActivity.HistoryAdapter adapter = history.getAdapter();
        // Soup was visited last, so the newest-first order puts it at index 0.
        await(() -> adapter.getItems().size() == 2);
        assertEquals("Soup", adapter.getItems().get(0).getTitle());

        // Clicking the search button inside view bb opens the search field whose text is set next.
        history.findViewById(com.xxnxx.browser.vpn.R.id.bb).findViewById(androidx.appcompat.R.id.search_button).performClick();
        ((TextView) history.findViewById(androidx.appcompat.R.id.search_src_text)).setText("paper");
        // Starting a search must not close the screen.
        assertFalse(history.isFinishing());
        // "paper" matches only the title "Morning paper", so one item is left.
        await(() -> adapter.getItems().size() == 1);
        assertEquals("http://news.test/", adapter.getItems().get(0).getUrl());
        history.onQueryTextChange("RECIPES");
        await(() -> adapter.getItems().size() == 1 && adapter.getItems().get(0).getTitle().equals("Soup"));
        // An empty query brings both visits back.
        history.onQueryTextChange("");
        await(() -> adapter.getItems().size() == 2);

        RecyclerView list = history.findViewById(com.xxnxx.browser.vpn.R.id.ez);
        // Robolectric does not lay the list out by itself, so it is measured and laid out here to
        // create view holders that can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(history).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://news.test/", opened.getDataString());
    }

    @Test
    public void readingModeShowsThePageTitleAndParagraphsOrTheFailure() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("<html><head><title>Long read</title></head><body>"
                + "<div>menu</div><p>First part.</p><p>Second part.</p></body></html>"));
        server.enqueue(new MockResponse().setResponseCode(404));
        server.start();
        MainActivity browser = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Round 0 takes the first queued response, the article, and round 1 takes the 404.
        for (int i = 0; i < 2; i++) {
            ReadingActivity.open(browser, server.url("/article").toString(), false);
            ReadingActivity reading = Robolectric.buildActivity(ReadingActivity.class, shadowOf(browser).getNextStartedActivity()).setup().get();
            TextView title = reading.findViewById(com.xxnxx.browser.vpn.R.id.reading_title);
            TextView body = reading.findViewById(com.xxnxx.browser.vpn.R.id.reading_body);
            String loading = reading.getString(com.xxnxx.browser.vpn.R.string.reading_loading);
            // The title holds the loading string until the fetch ends either way, so waiting for
            // it to change covers both success and failure.
            await(() -> !title.getText().toString().equals(loading));
            if (i == 0) {
                assertEquals("Long read", title.getText().toString());
                // Only the paragraph texts reach the body, joined by a blank line; the div text
                // "menu" is left out.
                assertEquals("First part.\n\nSecond part.", body.getText().toString());
            } else {
                assertEquals(reading.getString(com.xxnxx.browser.vpn.R.string.reading_failed), title.getText().toString());
            }
        }
        server.shutdown();
    }
}
