// Stand-in for the Pump download library (com.huxq17.download, not served by any registry), written from
// its callers: starts, pauses, resumes and deletes downloads and lists them.
package com.huxq17.download;

import com.huxq17.download.core.DownloadInfo;
import com.huxq17.download.core.Downloader;
import com.huxq17.download.core.connection.OkHttpDownloadConnection;

import java.util.List;

public final class Pump {
    private Pump() {
    }

    public static DownloadRequest newRequest(String url, String filePath) {
        return new DownloadRequest(url, filePath);
    }

    public static ConfigBuilder newConfigBuilder() {
        return new ConfigBuilder();
    }

    public static List<DownloadInfo> getAllDownloadList() {
        return Downloader.all();
    }

    public static List<DownloadInfo> getDownloadedList() {
        return Downloader.finished();
    }

    public static void pause(String id) {
        Downloader.pause(id);
    }

    public static void resume(String id) {
        Downloader.resume(id);
    }

    public static void deleteById(String id) {
        Downloader.delete(id);
    }

    public static final class DownloadRequest {
        private final String url;
        private final String filePath;
        private String id;

        DownloadRequest(String url, String filePath) {
            this.url = url;
            this.filePath = filePath;
        }

        /** Without an id, the file path names the download. */
        public DownloadRequest setId(String id) {
            this.id = id;
            return this;
        }

        public void submit() {
            Downloader.submit(id != null ? id : filePath, url, filePath);
        }
    }

    public static final class ConfigBuilder {
        private OkHttpDownloadConnection.Factory factory;

        public ConfigBuilder setDownloadConnectionFactory(OkHttpDownloadConnection.Factory factory) {
            this.factory = factory;
            return this;
        }

        /** Later downloads go through the factory's client. */
        public void build() {
            if (factory != null) Downloader.setClient(factory.client);
        }
    }
}
