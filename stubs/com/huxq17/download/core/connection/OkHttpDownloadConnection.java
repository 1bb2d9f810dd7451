// Stand-in for the Pump download library (com.huxq17.download, not served by any registry), written from
// its callers: downloads made through a given OkHttp client.
package com.huxq17.download.core.connection;

import okhttp3.OkHttpClient;

public final class OkHttpDownloadConnection {
    private OkHttpDownloadConnection() {
    }

    public static final class Factory {
        public final OkHttpClient client;

        public Factory(OkHttpClient client) {
            this.client = client;
        }
    }
}
