// Stand-in for the Pump download library (com.huxq17.download, not served by any registry), written from
// its callers: one download, its file and how far it has come.
package com.huxq17.download.core;

import java.io.File;

public final class DownloadInfo {
    /** The ordinals are what the screens switch on. */
    public enum Status {
        STOPPED, WAITING, RUNNING, PAUSING, PAUSED, FAILED, FINISHED, DELETED
    }

    private final String id;
    private final String url;
    private final String filePath;
    private final long createTime = System.currentTimeMillis();
    volatile Status status = Status.STOPPED;
    volatile long completedSize;
    volatile long contentLength;
    volatile String speed = "";
    volatile int errorCode;
    private Object extraData;

    DownloadInfo(String id, String url, String filePath) {
        this.id = id;
        this.url = url;
        this.filePath = filePath;
    }

    public String getId() { return id; }
    public String getUrl() { return url; }
    public String getFilePath() { return filePath; }
    public String getName() { return new File(filePath).getName(); }
    public long getCreateTime() { return createTime; }
    public Status getStatus() { return status; }
    public long getCompletedSize() { return completedSize; }
    public long getContentLength() { return contentLength; }
    public String getSpeed() { return speed; }
    public int getErrorCode() { return errorCode; }
    public Object getExtraData() { return extraData; }
    public void setExtraData(Object extraData) { this.extraData = extraData; }

    /** Percent done, 0 while the length is unknown. */
    public int getProgress() {
        return contentLength > 0 ? (int) (completedSize * 100 / contentLength) : 0;
    }
}
