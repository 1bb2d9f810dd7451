/*
 * Tests the download handler and the two download list screens against a local MockWebServer, with
 * Pump doing the transfers. setUp takes the DownloadHandler from the app component, and tearDown
 * deletes every Pump entry so tests don't see each other's rows. Transfers run on other threads
 * and post updates to the main thread, so await polls its condition while pumping the main looper.
 * The id that download returns doubles as the target file path, which is why the tests open new
 * File(id). The row helper lays the RecyclerView out at a fixed size so view holders exist before
 * a row is looked up.
 */
package web.browser.network.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.huxq17.download.Pump;
import com.huxq17.download.core.DownloadInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import util.core.core.StringDecoder;
import vendor.library.inject.component.base.provider.ConfigProvider;
import web.browser.network.R;

@RunWith(RobolectricTestRunner.class)
public class DownloadScreensTest {
    private final MockWebServer server = new MockWebServer();
    private DownloadHandler handler;

    @Before
    public void setUp() throws Exception {
        server.start();
        handler = ConfigProvider.getComponent(RuntimeEnvironment.getApplication()).downloadHandlerProvider.get();
    }

    @After
    public void tearDown() throws Exception {
        for (DownloadInfo info : Pump.getAllDownloadList()) {
            Pump.deleteById(info.getId());
        }
        server.shutdown();
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        // The ten-second deadline is in wall-clock time. Each pass idles the main looper for 50 ms
        // of simulated time and sleeps 20 ms of real time so worker threads move on; a final idle
        // flushes what the last change posted.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Linear search of Pump's list; it returns null once an id is deleted, which the delete test
     * relies on.
     */
    private static DownloadInfo info(String id) {
        for (DownloadInfo info : Pump.getAllDownloadList()) {
            if (info.getId().equals(id)) return info;
        }
        return null;
    }

    /**
     * One response is queued per call, so each call serves exactly one download. The call returns
     * only after Pump reports FINISHED.
     */
    private String downloadFinished(String name, byte[] body) throws Exception {
        server.enqueue(new MockResponse().setBody(new Buffer().write(body)));
        String id = handler.download(server.url("/files/" + name).toString(), null, null);
        await(() -> info(id).getStatus() == DownloadInfo.Status.FINISHED);
        return id;
    }

    private static View row(RecyclerView list, int position) {
        // Measures and lays the list out at exactly 720x1280. Without a layout pass,
        // findViewHolderForAdapterPosition finds no holder for the row.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aPageDownloadFinishesAndShowsInBothScreens() throws Exception {
        // Forty thousand bytes of value 7 are compared byte for byte with the file on disk, and
        // the handler records no size mismatch for it.
        byte[] body = new byte[40000];
        Arrays.fill(body, (byte) 7);
        String id = downloadFinished("report.txt", body);
        assertArrayEquals(body, Files.readAllBytes(new File(id).toPath()));
        assertTrue(handler.getSizeMismatches().isEmpty());

        DownloadActivity all = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        View allRow = row(all.findViewById(com.xxnxx.browser.vpn.R.id.ez), 0);
        assertEquals("report.txt", ((TextView) allRow.findViewById(R.id.dl_name)).getText().toString());
        assertEquals(all.getString(com.xxnxx.browser.vpn.R.string.aq), ((TextView) allRow.findViewById(R.id.dl_status)).getText().toString());

        // The screen started from the notification lists the same finished file.
        DownloadActivityFromNotification finished = Robolectric.buildActivity(DownloadActivityFromNotification.class).setup().get();
        View finishedRow = row(finished.findViewById(com.xxnxx.browser.vpn.R.id.ez), 0);
        assertEquals("report.txt", ((TextView) finishedRow.findViewById(R.id.dl_name)).getText().toString());
    }

    @Test
    public void searchNarrowsTheListAndAnEmptyQueryRestoresIt() throws Exception {
        downloadFinished("alpha.txt", new byte[10]);
        downloadFinished("beta.txt", new byte[10]);
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // Laying out the list first lets the adapter bind its rows before the search.
        row(activity.findViewById(com.xxnxx.browser.vpn.R.id.ez), 0);
        DownloadActivity.DownloadAdapter adapter = activity.getAdapter();

        activity.findViewById(com.xxnxx.browser.vpn.R.id.bb).findViewById(androidx.appcompat.R.id.search_button).performClick();
        ((TextView) activity.findViewById(androidx.appcompat.R.id.search_src_text)).setText("ALP");
        assertFalse(activity.isFinishing());
        // Filtering can finish after setText returns, hence the await.
        await(() -> adapter.getItems().size() == 1);
        assertEquals("alpha.txt", adapter.getItems().get(0).getName());
        // Calling onQueryTextChange with "" directly restores both items.
        activity.onQueryTextChange("");
        await(() -> adapter.getItems().size() == 2);
    }

    @Test
    public void aRunningDownloadPausesAndResumesFromWhereItStopped() throws Exception {
        byte[] body = new byte[200000];
        Arrays.fill(body, (byte) 3);
        // Two hundred thousand bytes sent at 16384 bytes per 100 ms take 13 chunks, about 1.3 s,
        // which leaves time to pause mid-transfer.
        server.enqueue(new MockResponse().setBody(new Buffer().write(body)).throttleBody(16384, 100, TimeUnit.MILLISECONDS));
        String id = handler.download(server.url("/big.bin").toString(), null, null);
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        RecyclerView list = activity.findViewById(com.xxnxx.browser.vpn.R.id.ez);
        // Waits until some bytes have arrived, so the pause lands partway through.
        await(() -> info(id).getStatus() == DownloadInfo.Status.RUNNING && info(id).getCompletedSize() > 0);
        row(list, 0).findViewById(R.id.dl_status).performClick();
        await(() -> info(id).getStatus() == DownloadInfo.Status.PAUSED);

        // The bytes already on disk set where the resumed request must start.
        long have = new File(id).length();
        assertTrue(have > 0 && have < body.length);
        // Taking the first request here means the next takeRequest returns the resumed one.
        server.takeRequest();
        // A 206 carrying the rest of the body: with 49152 bytes on disk, for example, it sends the
        // last 150848.
        server.enqueue(new MockResponse().setResponseCode(206).setBody(new Buffer().write(Arrays.copyOfRange(body, (int) have, body.length))));
        row(list, 0).findViewById(R.id.dl_status).performClick();
        await(() -> info(id).getStatus() == DownloadInfo.Status.FINISHED);

        RecordedRequest resumed = server.takeRequest();
        // The resumed request asks for an open-ended range from the bytes on disk. A full match of
        // the file shows the part on disk and the rest were joined.
        assertEquals("bytes=" + have + "-", resumed.getHeader("Range"));
        assertArrayEquals(body, Files.readAllBytes(new File(id).toPath()));
    }

    @Test
    public void deletingThroughTheLongPressDialogRemovesTheRowAndTheDownload() throws Exception {
        String id = downloadFinished("old.txt", new byte[10]);
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        RecyclerView list = activity.findViewById(com.xxnxx.browser.vpn.R.id.ez);
        // A long press opens a dialog whose positive button deletes; idle runs the updates that
        // follow.
        row(list, 0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The row, Pump's entry and the file all go.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(null, info(id));
        assertFalse(new File(id).exists());
    }

    @Test
    public void aDownloadThatFinishesWhileTheScreenIsOpenShowsOpen() throws Exception {
        CountDownLatch served = new CountDownLatch(1);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // The dispatcher thread blocks on the latch for up to ten seconds, which keeps the
                // download RUNNING until countDown.
                served.await(10, TimeUnit.SECONDS);
                return new MockResponse().setBody("done");
            }
        });
        String id = handler.download(server.url("/late.bin").toString(), null, null);
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        RecyclerView list = activity.findViewById(com.xxnxx.browser.vpn.R.id.ez);
        await(() -> info(id).getStatus() == DownloadInfo.Status.RUNNING);
        TextView status = row(list, 0).findViewById(R.id.dl_status);
        // The same TextView is checked before and after the transfer ends, so the visible row must
        // be rebound in place with the new status string.
        assertEquals(activity.getString(com.xxnxx.browser.vpn.R.string.jl), status.getText().toString());
        served.countDown();
        await(() -> info(id).getStatus() == DownloadInfo.Status.FINISHED);
        assertEquals(activity.getString(com.xxnxx.browser.vpn.R.string.aq), status.getText().toString());
    }

    @Test
    public void openOnAFinishedFileHandsTheViewerAContentUriWithTheReadGrant() throws Exception {
        String id = downloadFinished("notes.txt", new byte[10]);
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // The FileProvider authority is built from the package name plus a fixed suffix, and the
        // viewer intent uses a fixed action.
        String authority = activity.getPackageName() + StringDecoder.decode(-104135633729763L);
        Intent viewer = new Intent(StringDecoder.decode(-103766266542307L));
        viewer.setDataAndType(FileProvider.getUriForFile(activity, authority, new File(id)), MimeTypeMap.getSingleton().getMimeTypeFromExtension("txt"));
        ResolveInfo resolved = new ResolveInfo();
        resolved.activityInfo = new ActivityInfo();
        resolved.activityInfo.packageName = "viewer";
        resolved.activityInfo.name = "viewer.Open";
        // Registers a viewer for exactly this intent so the click has an activity to resolve to.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(viewer, resolved);

        // Clicking the status of a finished row starts the viewer with a content URI under that
        // authority and the read grant flag set.
        row(activity.findViewById(com.xxnxx.browser.vpn.R.id.ez), 0).findViewById(R.id.dl_status).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("content", started.getData().getScheme());
        assertEquals(authority, started.getData().getAuthority());
        assertTrue((started.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
