package com.netflix.android.volley.toolbox;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads an answer no faster than the bandwidth cap allows: at most {@link #c} bytes per 25 ms slice. */
public final class ControlledInputStream extends FilterInputStream {
    /** Guards the shared cap. */
    public static final Object f = new Object();
    /** Bytes per second, or -1 for no cap. */
    public static long b = -1L;
    /** Bytes per 25 ms slice. */
    public static long c;

    public ControlledInputStream(InputStream in) { super(in); }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        long slice;
        synchronized (f) {
            slice = b > 0 ? Math.max(1L, c) : -1L;
        }
        if (slice < 0) return super.read(buffer, offset, length);
        int read = super.read(buffer, offset, (int) Math.min(length, slice));
        try {
            Thread.sleep(25L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return read;
    }
}
