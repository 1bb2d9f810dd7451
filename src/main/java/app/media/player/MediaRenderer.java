/*
 * Declares the operations a renderer bound to a sample stream must offer: enabling with formats,
 * stream, position and offset, starting, stopping, seeking, swapping streams and reading data,
 * plus queries for state, track type, capabilities and a media clock.
 */
package app.media.player;

import com.google.android.gms.internal.ads.zzhs;

import java.io.IOException;

public interface MediaRenderer extends RendererCallbacks {

    void disable();

    void start() throws PlaybackException;

    boolean isReady();

    boolean isEnded();

    SampleStream getStream();

    boolean hasReadStreamToEnd();

    void stop() throws PlaybackException;

    int getTrackType();

    void enable(Format format, zzhs[] formats, SampleStream stream, long position, boolean joining,
                long offset) throws PlaybackException;

    RendererCapabilities getCapabilities();

    void setMode(int mode);

    boolean isCurrentStreamFinal();

    MediaClock getMediaClock();

    /**
     * Unlike enable, takes no position or joining flag.
     */
    void replaceStream(zzhs[] formats, SampleStream stream, long offset) throws PlaybackException;

    void reset();

    int getState();

    void seekTo(long position) throws PlaybackException;

    void maybeThrowStreamError() throws IOException;

    void readData(long position, long elapsedRealtime) throws PlaybackException;
}
