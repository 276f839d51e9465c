/*
 * Estimates server time as a stored base time plus the milliseconds elapsed since the stored sync
 * time, loading both from PrefsStore the first time baseTime is found to be 0.
 */
package com.netflix.mediaclient.util;

import android.content.Context;

import app.agent.AppHolder;

import com.netflix.mediaclient.Log;

/*
Provides the current time as a stored base time plus the time
elapsed since the stored sync time, in milliseconds.
 */

public abstract class ServerClock {
    public static long baseTime;
    static String logTag;
    static String baseTimeKey;
    public static long lastSyncTime;
    static String lastSyncKey;
    static String computeMessage;

    static {
        initStrings(false);
    }

    public static long getServerTimeMillis() {

        // A baseTime of 0 means not loaded; with no context both fields can stay 0, and the result
        // is then just the current wall-clock time.
        if (baseTime == 0) {
            // Loaded from the preferences on first use.
            if (Log.enabled)
                Log.warn(logTag, computeMessage);

            Context context = AppHolder.getInstance().getContext();
            long currentTime = System.currentTimeMillis();
            if (context != null) {
                baseTime = PrefsStore.getLong2(context, baseTimeKey, currentTime);
                lastSyncTime = PrefsStore.getLong2(context, lastSyncKey, currentTime);
            }
        }

        // Example: baseTime 1,000,000 and lastSyncTime 400 at a current time of 1,000 gives
        // 1,000,600; a negative delta, when the wall clock is earlier than lastSyncTime, switches
        // to time since the AppHolder start time.
        long delta = System.currentTimeMillis() - lastSyncTime;
        if (delta < 0)
            delta = System.currentTimeMillis() - AppHolder.getInstance().getStartTime();

        return baseTime + delta;
    }

    public static void initStrings(boolean val) {
        if (val)
            ServerClock.initStrings(false);
        ServerClock.logTag = StringDecoder.decode("");
        ServerClock.baseTimeKey = StringDecoder.decode("");
        ServerClock.lastSyncKey = StringDecoder.decode("");
        ServerClock.computeMessage = StringDecoder.decode("");
    }
}
