/*
 * Tests the address-bar suggestions. ListMergeSource queries saved pages, visited pages and a
 * suggestion provider, and ListMergeFunction merges the three lists into a fixed number of slots.
 * setUp writes suggestionMode 4 before building the source, and the first test confirms the
 * provider is then a NullProvider. Other tests parse provider responses directly and type into the
 * MainActivity search field.
 */
package app.network.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.AutoCompleteTextView;

import androidx.preference.PreferenceManager;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.browser.di.BrowserComponent;
import app.browser.events.BrowserEvent;
import app.core.base.factory.suggest.NullProvider;
import app.core.core.model.Suggestion;
import app.search.suggest.SuggestProvider;
import kotlin.Triple;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import util.core.core.StringDecoder;
import vendor.library.inject.component.base.provider.ConfigProvider;
import web.browser.network.MainActivity;
import web.browser.network.R;

@RunWith(RobolectricTestRunner.class)
public class SuggestionsTest {
    private BrowserComponent component;
    private ListMergeSource source;

    @Before
    public void setUp() {
        component = ConfigProvider.getComponent(RuntimeEnvironment.getApplication());
        // Mode 4 is the provider without a network.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("suggestionMode", 4).commit();
        source = new ListMergeSource(component.userPreferencesProvider.get(), component.savedRepositoryProvider.get(),
                component.recentRepositoryProvider.get(), component.suggestionsRepositoryProvider.get(), component.networkSchedulerProvider.get());
    }

    private void bookmark(String url, String title) {
        component.savedRepositoryProvider.get().add(new BrowserEvent.UrlAction(url, title, 0, BrowserEvent.BrowserHost.BROWSER), "").blockingAwait();
    }

    @Test
    public void aQueryMatchesSavedAndVisitedPagesByTitleAndUrlEachOnceWithinTheLimit() {
        bookmark("http://a.test/", "News of the day");
        bookmark("http://news.test/", "News site");
        bookmark("http://b.test/", "Weather");
        component.recentRepositoryProvider.get().visit("http://c.test/news", "Sport").blockingAwait();
        assertTrue(component.suggestionsRepositoryProvider.get().createClient() instanceof NullProvider);

        // The query is trimmed and matched against title or URL regardless of case. a.test matches
        // by title, news.test by both but appears once, and the visited c.test/news matches by
        // URL; Weather and Sport do not match.
        List<Object> found = source.suggestions("  NEWS ").blockingGet();
        List<String> urls = new ArrayList<>();
        for (Object item : found) urls.add(((BrowserEvent.UrlAction) item).getUrl());
        assertEquals(Arrays.asList("http://a.test/", "http://news.test/", "http://c.test/news"), urls);
        // A query that is blank after trimming gives no suggestions.
        assertTrue(source.suggestions("   ").blockingGet().isEmpty());

        for (int i = 0; i < 8; i++) bookmark("http://news" + i + ".test/", "news " + i);
        // The stored choice is FIVE (value 2): five slots, of which the one visited page takes one.
        List<Object> limited = source.suggestions("news").blockingGet();
        // Eight more matching bookmarks still give 5 results, with the visited page last, at index
        // 4.
        assertEquals(5, limited.size());
        assertEquals("http://c.test/news", ((BrowserEvent.UrlAction) limited.get(4)).getUrl());
    }

    @Test
    public void theMergeHandsTheSlotsOfAShortListOn() {
        ListMergeFunction<Object, Object> merge = new ListMergeFunction<>(source);
        List<String> first = Collections.singletonList("f");
        List<String> second = Arrays.asList("s1", "s2", "s3", "s4", "s5");
        List<String> third = Arrays.asList("t1", "t2", "t3");
        // With 1 first item, the merge takes "f" and passes the unused first slot on, so the
        // second list fills 3 slots and the third list 1. With five first items the split is 2, 2
        // and 1.
        assertEquals(Arrays.asList("f", "s1", "s2", "s3", "t1"), merge.apply(new Triple<>(first, second, third)));
        List<String> many = Arrays.asList("f1", "f2", "f3", "f4", "f5");
        assertEquals(Arrays.asList("f1", "f2", "s1", "s2", "t1"), merge.apply(new Triple<>(many, second, third)));
    }

    @Test
    public void theSuggestServiceAnswerIsReadAndAMalformedOneFails() throws Exception {
        SuggestProvider provider = new SuggestProvider(component.httpClientProvider.get(), component.requestCreatorProvider.get(),
                RuntimeEnvironment.getApplication(), component.loggerProvider.get(), component.userPreferencesProvider.get());
        String key = StringDecoder.decode(-201927744092387L);
        // Each inner pair holds a text and a number, and the text becomes the Suggestion's url.
        List<Suggestion> read = provider.parseResponse(ResponseBody.create(MediaType.get("application/json"),
                "{\"" + key + "\": [[[\"cats\", 0], [\"cat food\", 1]]]}"));
        assertEquals(2, read.size());
        assertEquals("cat food", read.get(1).getUrl());
        try {
            // A body without the expected key throws JSONException; reaching fail() would mean it
            // was accepted.
            provider.parseResponse(ResponseBody.create(MediaType.get("application/json"), "{\"other\": []}"));
            fail();
        } catch (JSONException expected) {
        }
        // The service's scheme and host are hidden strings, so a real request fails and gives none.
        assertTrue(provider.suggestions("cats").blockingGet().isEmpty());
    }

    @Test
    public void typingInTheAddressBarShowsSuggestionsAndChoosingOneLoadsIt() throws Exception {
        bookmark("http://recipes.test/", "Recipes");
        MainActivity browser = Robolectric.buildActivity(MainActivity.class).setup().get();
        AutoCompleteTextView search = browser.findViewById(R.id.search);
        search.setText("reci");
        // Polls up to 20 times at 50 ms, about one second, and stops as soon as the adapter has an
        // entry.
        for (int i = 0; i < 20 && search.getAdapter().getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, search.getAdapter().getCount());
        // Calling the listener with position 0 picks the only suggestion, and its bookmarked URL
        // loads in the current tab.
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("http://recipes.test/", shadowOf(browser.getTabsManager().getCurrentTab().getWebView()).getLastLoadedUrl());
    }
}
