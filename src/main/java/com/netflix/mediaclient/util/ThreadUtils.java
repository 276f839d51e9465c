/*
 * Holds a Handler for the main looper and a check that throws IllegalStateException when called
 * off the main thread.
 */
package com.netflix.mediaclient.util;

import android.os.Handler;
import android.os.Looper;

public abstract class ThreadUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }
}
