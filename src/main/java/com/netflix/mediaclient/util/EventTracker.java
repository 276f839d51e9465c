/*
 * Holds one pending event and a count until a caller claims them, and reports the end of a
 * tracking run to a subclass through onTrackingFinished. startTracking stores both, then asks
 * shouldProceed whether to finish the run at once; consumeEvent hands the event out once.
 */
package com.netflix.mediaclient.util;

import android.os.SystemClock;

import com.netflix.cl.model.event.Event;
import com.netflix.mediaclient.Log;

import retry.EventSource;
import retry.RetryPolicy2;

public abstract class EventTracker extends RetryPolicy2 implements EventSource {
    static String notStartedMessage;
    static String stopMessage;
    static String startMessage;
    private int pendingCount;
    private Event pendingEvent;

    static {
        initStrings17(false);
    }

    @Override
    public int getCount() {
        return pendingCount;
    }

    public synchronized boolean startTracking(Event event, int eventCount) {
        pendingCount = eventCount;
        pendingEvent = event;
        Log.debugFormat(tag, startMessage, eventCount);

        if (shouldProceed()) {
            setRunning(true);
            return true;
        }
        return false;
    }

    @Override
    public void setRunning(boolean running) {
        // When started reports false, the warning is the only effect: onTrackingFinished is not
        // called and the count and startTime keep their values.
        if (!started.get()) {
            Log.warn(tag, notStartedMessage);
            return;
        }

        Log.debugFormat(tag, stopMessage, Integer.valueOf(pendingCount), running);
        onTrackingFinished(running);
        startTime = SystemClock.elapsedRealtime();
        pendingCount = 0;
    }

    public abstract void onTrackingFinished(boolean success);

    @Override
    public synchronized Event consumeEvent() {
        // Clearing the field makes a second call return null until startTracking stores a new
        // event.
        Event event = pendingEvent;
        pendingEvent = null;
        return event;
    }

    public static void initStrings17(boolean val) {
        if (val)
            initStrings17(false);
        stopMessage = StringDecoder.decode("");
        startMessage = StringDecoder.decode("");
        notStartedMessage = StringDecoder.decode("");
    }
}
