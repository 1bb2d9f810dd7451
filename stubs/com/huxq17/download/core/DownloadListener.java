// Stand-in for the Pump download library (com.huxq17.download, not served by any registry), written from
// its callers: hears, on the main thread, about every status change of every download while it is
// enabled (each one through onProgress, a finish or failure besides through onSuccess / onFailed).
package com.huxq17.download.core;

public abstract class DownloadListener {
    private DownloadInfo downloadInfo;
    private DownloadInfo.Status status;

    public void onProgress(int progress) {
    }

    public void onSuccess() {
    }

    public void onFailed() {
    }

    /** The download this callback is about. */
    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    /** Its status when the callback was sent. */
    public DownloadInfo.Status getStatus() {
        return status;
    }

    public void enable() {
        Downloader.listeners.add(this);
    }

    public void disable() {
        Downloader.listeners.remove(this);
    }

    void report(DownloadInfo info, DownloadInfo.Status status) {
        this.downloadInfo = info;
        this.status = status;
        onProgress(info.getProgress());
        if (status == DownloadInfo.Status.FINISHED) {
            onSuccess();
        } else if (status == DownloadInfo.Status.FAILED) {
            onFailed();
        }
    }
}
