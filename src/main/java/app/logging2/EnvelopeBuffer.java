package app.logging2;

import com.netflix.cl.Logger;

/**
 * When the logger's events are handed on: at each heartbeat, and before the disk cache is scanned for
 * upload, so that the cache holds them; the scan then waits for that envelope to be written.
 */
public final class EnvelopeBuffer {
    private volatile boolean flushedOnRefresh;

    /** Heartbeat: hands the events logged since the last flush on; returns whether there were any. */
    public boolean check() {
        return Logger.flush();
    }

    public void refresh() {
        flushedOnRefresh = Logger.flush();
    }

    public boolean shouldDelay() {
        return flushedOnRefresh;
    }
}
