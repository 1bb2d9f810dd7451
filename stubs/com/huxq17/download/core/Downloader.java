// Stand-in for the Pump download library (com.huxq17.download, not served by any registry), written from
// its callers: runs the downloads over OkHttp into their files, a few at a time, and tells the
// enabled listeners on the main thread. A paused or failed download resumes from the bytes it has.
package com.huxq17.download.core;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static com.huxq17.download.core.DownloadInfo.Status.DELETED;
import static com.huxq17.download.core.DownloadInfo.Status.FAILED;
import static com.huxq17.download.core.DownloadInfo.Status.FINISHED;
import static com.huxq17.download.core.DownloadInfo.Status.PAUSED;
import static com.huxq17.download.core.DownloadInfo.Status.PAUSING;
import static com.huxq17.download.core.DownloadInfo.Status.RUNNING;
import static com.huxq17.download.core.DownloadInfo.Status.WAITING;

/**
 * Downloads live only in an in-memory map, so the list starts empty in each process. Each file
 * comes over a single connection, with at most three downloads running at once, whereas Pump, a
 * multithread downloader, can split one file across several threads.
 */
public final class Downloader {
    static final Set<DownloadListener> listeners = new CopyOnWriteArraySet<>();
    private static final Map<String, DownloadInfo> downloads = new LinkedHashMap<>();
    private static final Map<String, Call> calls = new ConcurrentHashMap<>();
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static volatile OkHttpClient client = new OkHttpClient();

    private Downloader() {
    }

    public static void setClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** Starts the download with this id, making it first if there is none. */
    public static void submit(String id, String url, String filePath) {
        DownloadInfo info;
        synchronized (downloads) {
            info = downloads.get(id);
            if (info == null) {
                info = new DownloadInfo(id, url, filePath);
                downloads.put(id, info);
            }
        }
        start(info);
    }

    public static List<DownloadInfo> all() {
        synchronized (downloads) {
            return new ArrayList<>(downloads.values());
        }
    }

    public static List<DownloadInfo> finished() {
        List<DownloadInfo> list = new ArrayList<>();
        for (DownloadInfo info : all()) {
            if (info.status == FINISHED) list.add(info);
        }
        return list;
    }

    public static void pause(String id) {
        DownloadInfo info = find(id);
        if (info == null) return;
        if (info.status == WAITING) {
            update(info, PAUSED);
        } else if (info.status == RUNNING) {
            update(info, PAUSING);
            Call call = calls.get(id);
            if (call != null) call.cancel();
        }
    }

    public static void resume(String id) {
        DownloadInfo info = find(id);
        if (info != null && (info.status == PAUSED || info.status == FAILED)) start(info);
    }

    /** Drops the download from the list and deletes its file. */
    public static void delete(String id) {
        DownloadInfo info;
        synchronized (downloads) {
            info = downloads.remove(id);
        }
        if (info == null) return;
        boolean running = info.status == RUNNING || info.status == PAUSING;
        update(info, DELETED);
        Call call = calls.get(id);
        if (call != null) call.cancel();
        if (!running) new File(info.getFilePath()).delete();
    }

    private static DownloadInfo find(String id) {
        synchronized (downloads) {
            return downloads.get(id);
        }
    }

    private static void start(DownloadInfo info) {
        if (info.status == RUNNING || info.status == WAITING || info.status == PAUSING) return;
        update(info, WAITING);
        executor.execute(() -> run(info));
    }

    private static void run(DownloadInfo info) {
        if (info.status != WAITING) return;
        update(info, RUNNING);
        File file = new File(info.getFilePath());
        long have = file.exists() ? file.length() : 0;
        Request.Builder request = new Request.Builder().url(info.getUrl());
        if (have > 0) request.header("Range", "bytes=" + have + "-");
        Call call = client.newCall(request.build());
        calls.put(info.getId(), call);
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                info.errorCode = response.code();
                update(info, FAILED);
                return;
            }
            // A server that ignores the range sends the whole file again.
            boolean append = response.code() == 206;
            if (!append) have = 0;
            ResponseBody body = response.body();
            long length = body.contentLength();
            info.contentLength = length < 0 ? -1 : have + length;
            info.completedSize = have;
            File folder = file.getParentFile();
            if (folder != null) folder.mkdirs();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                long windowStart = SystemClock.elapsedRealtime();
                long windowBytes = 0;
                int read;
                while (info.status == RUNNING && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    info.completedSize += read;
                    windowBytes += read;
                    long now = SystemClock.elapsedRealtime();
                    if (now - windowStart >= 500) {
                        info.speed = String.format(Locale.US, "%.1fKB/s", windowBytes * 1000f / (now - windowStart) / 1024f);
                        windowStart = now;
                        windowBytes = 0;
                        update(info, RUNNING);
                    }
                }
            }
            finish(info, file, null);
        } catch (IOException e) {
            finish(info, file, e);
        } finally {
            calls.remove(info.getId());
        }
    }

    private static void finish(DownloadInfo info, File file, IOException error) {
        info.speed = "";
        if (info.status == PAUSING) {
            update(info, PAUSED);
        } else if (info.status == DELETED) {
            file.delete();
        } else if (error != null) {
            info.errorCode = -1;
            update(info, FAILED);
        } else {
            if (info.contentLength < 0) info.contentLength = info.completedSize;
            update(info, FINISHED);
        }
    }

    private static void update(DownloadInfo info, DownloadInfo.Status status) {
        info.status = status;
        mainHandler.post(() -> {
            for (DownloadListener listener : listeners) {
                listener.report(info, status);
            }
        });
    }
}
