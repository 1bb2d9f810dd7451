/*
 * Checks the two cached HTTP clients against a MockWebServer that is started before and shut down
 * after every test. Each test builds a client from its provider, sends one request through
 * fetchHeader, compares the header value the client returns with the value its provider is
 * expected to write, and then checks the size limit of the client's cache.
 */
package app.browser.di;

import static org.junit.Assert.assertEquals;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.core.core.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class CacheClientProviderTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private String fetchHeader(OkHttpClient client, String name) throws Exception {
        // The server always answers with "from-server" under the header, so any other value in the
        // response means the client rewrote it on the way back.
        server.enqueue(new MockResponse().setBody("page").addHeader(name, "from-server"));
        try (Response response = client.newCall(new Request.Builder().url(server.url("/")).build()).execute()) {
            return response.header(name);
        }
    }

    @Test
    public void shortCacheClientRewritesTheHeaderWithOneDay() throws Exception {
        // The expected header carries 86400 seconds, one day, in two places, and the cache limit
        // is 1024 × 1024 = 1,048,576 bytes.
        OkHttpClient client = new ShortCacheClientProvider(RuntimeEnvironment.getApplication()).call();
        String name = StringDecoder.decode(-94308748556515L);
        assertEquals(StringDecoder.decode(-94368878098659L) + 86400 + StringDecoder.decode(-94407532804323L) + 86400,
                fetchHeader(client, name));
        assertEquals(1024L * 1024, client.cache().maxSize());
    }

    @Test
    public void longCacheClientRewritesTheHeaderWithAYear() throws Exception {
        OkHttpClient client = new LongCacheClientProvider(RuntimeEnvironment.getApplication()).call();
        String name = StringDecoder.decode(-94102590126307L);
        // 365 × 86400 = 31,536,000 seconds, used twice in the expected header; the cache limit
        // checked below is 5 × 1024 × 1024 = 5,242,880 bytes.
        long year = 365L * 86400;
        assertEquals(StringDecoder.decode(-94162719668451L) + year + StringDecoder.decode(-94201374374115L) + year,
                fetchHeader(client, name));
        assertEquals(5L * 1024 * 1024, client.cache().maxSize());
    }
}
