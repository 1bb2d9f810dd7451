/*
 * Checks ProxyManager under Robolectric with a local MockWebServer. It covers how remote settings
 * JSON switches AdConfig.isLoaded and that a client goes direct with nothing stored. It also
 * checks that a stored proxy carries requests and answers a 407 challenge with basic credentials,
 * and that a latency check stores the reachable proxy. Each test starts with the flag cleared and
 * the server started, and shuts the server down afterwards.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import storage.base.base.base.PreferenceStore;
import util.core.core.StringDecoder;
import web.browser.network.proxy.model.ProxyList;

@RunWith(RobolectricTestRunner.class)
public class ProxyManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ProxyManager manager = new ProxyManager(app);
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // The flag is static, so it is cleared here or a value from an earlier test would carry
        // over.
        AdConfig.isLoaded = false;
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Builds a settings object with the package name under two keys, and control and disable each
     * under two more.
     */
    private String settings(String packageName, int control, int disable) throws Exception {
        return new JSONObject()
                .put(StringDecoder.decode(-39079764097251L), packageName)
                .put(StringDecoder.decode(-39152778541283L), packageName)
                .put(StringDecoder.decode(-39225792985315L), control)
                .put(StringDecoder.decode(-39294512462051L), disable)
                .put(StringDecoder.decode(-39380411807971L), control)
                .put(StringDecoder.decode(-39449131284707L), disable).toString();
    }

    @Test
    public void remoteConfigStopsAdRequestsOnlyForThisPackageWithinItsLimits() throws Exception {
        // These three calls each return true, yet none sets the flag, as checked below. They cover
        // another package, a control of 0, and a disable of 2 against a control of 3.
        assertTrue(manager.applyRemoteConfig(settings("other.package", 3, 5)));
        assertTrue(manager.applyRemoteConfig(settings(app.getPackageName(), 0, 5)));
        assertTrue(manager.applyRemoteConfig(settings(app.getPackageName(), 3, 2)));
        assertFalse(AdConfig.isLoaded);
        // Text that is not JSON returns false.
        assertFalse(manager.applyRemoteConfig("not json"));

        // With this package and both numbers at 3 the flag is set, and buildAdRequest then gives
        // null.
        assertTrue(manager.applyRemoteConfig(settings(app.getPackageName(), 3, 3)));
        assertTrue(AdConfig.isLoaded);
        assertEquals(null, manager.buildAdRequest());
    }

    @Test
    public void withoutAStoredProxyTheClientGoesDirect() {
        assertEquals(Proxy.NO_PROXY, manager.buildHttpClient(true).proxy());
    }

    @Test
    public void theStoredProxyCarriesTheRequestsAndAnswersItsChallenge() throws Exception {
        // The mock server plays the proxy, so both requests it records are the ones the client
        // sent through it.
        ProxyList proxy = new ProxyList(server.getHostName(), server.getPort(), "user", "secret", 7L);
        // Stored as Gson JSON under the key that buildHttpClient is expected to read.
        PreferenceStore.putString(app, StringDecoder.decode(-41059744020707L), new Gson().toJson(proxy));
        // The first answer is a 407 with a Basic challenge and the second the page body, so the
        // body arrives only after the client authenticates.
        server.enqueue(new MockResponse().setResponseCode(407).addHeader("Proxy-Authenticate", "Basic realm=\"proxy\""));
        server.enqueue(new MockResponse().setBody("through the proxy"));

        OkHttpClient client = manager.buildHttpClient(true);
        try (Response response = client.newCall(new Request.Builder().url("http://page.test/file").build()).execute()) {
            assertEquals("through the proxy", response.body().string());
        }
        RecordedRequest first = server.takeRequest();
        // A request sent to a proxy names the absolute URL in its request line. page.test is only
        // named, never resolved.
        assertEquals("GET http://page.test/file HTTP/1.1", first.getRequestLine());
        RecordedRequest second = server.takeRequest();
        // The retry must carry Credentials.basic of the stored user and password under the
        // expected header.
        assertEquals(Credentials.basic("user", "secret"), second.getHeader(StringDecoder.decode(-38989569784035L)));
        // With false, the stored proxy is left unused.
        assertEquals(Proxy.NO_PROXY, manager.buildHttpClient(false).proxy());
    }

    @Test
    public void theFastestReachableProxyIsStoredWithItsLatency() throws Exception {
        // "[::zz]" has non-hex digits, so it is no valid IPv6 host.
        ProxyList broken = new ProxyList("[::zz]", 8080, "u", "p", 7L);
        ProxyList local = new ProxyList("127.0.0.1", 8080, "u", "p", 7L);
        PreferenceStore.putString(app, StringDecoder.decode(-39590865205475L), new Gson().toJson(Arrays.asList(broken, local)));
        String bestKey = StringDecoder.decode(-39655289714915L);

        // Checks a copy of the list, holding the same two objects, with 3000 as the bound that the
        // stored latency must stay under.
        manager.checkProxyLatencies(new ArrayList<>(Arrays.asList(broken, local)), 3000, StringDecoder.decode(-25481897638115L));
        // The result is written off the test thread, so the test polls every 50 ms for up to 10
        // seconds until the key holds text.
        long deadline = System.currentTimeMillis() + 10000;
        while (PreferenceStore.getString(app, bestKey).isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        ProxyList best = new Gson().fromJson(PreferenceStore.getString(app, bestKey), ProxyList.class);
        assertEquals("127.0.0.1", best.host);
        assertTrue(best.latency < 3000);
        // The broken proxy object, passed into the check, ends at 0 instead of 7. The check writes
        // into the objects it is given.
        assertEquals(0, broken.latency);
    }
}
