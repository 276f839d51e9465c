/*
 * Listens to an ActivityLifecycleTracker and, on a main-thread Handler, posts a RetryRunnable to
 * run 60 seconds after construction or after onStart. When that runnable finds no started
 * activities, it calls onIdleTimeout on the session held by DeviceAuthManager. onStop withdraws
 * the pending run and asks that session to restore keys. The scheduled flag, guarded by its own
 * monitor in onStart, records a post made from onStart, and pendingTask is the Runnable that
 * onStart, onStop and RetryRunnable cancel. The static decryptString also fills the string fields
 * of the other deviceauth2 classes.
 */
package app.deviceauth2;

import android.os.Handler;
import android.os.Looper;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.FilterKind;
import com.netflix.msl.client.error.RestoreKeyFailedException;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import netflix.lifecycle.ActivityLifecycleTracker;
import netflix.lifecycle.ConfigChangeEvent;
import netflix.lifecycle.LifecycleListener;

public final class PeriodicScheduler extends LifecycleListener {
    static {
        initStrings(false);
    }

    static String stoppedMessage;

    /**
     * Posts nothing while the tracker reports started activities. Unlike onStart, it replaces
     * pendingTask with a new runnable and leaves the scheduled flag untouched.
     */
    public final void schedule() {
        if(((ActivityLifecycleTracker)this.agent).hasStartedActivities()) {
            return;
        }

        if(Log.enabled) {
            Object[] args = {60};
            Log.debugFormat(tag, scheduleFormat, args);
        }

        RetryRunnable retry = (RetryRunnable)(this.pendingTask = new RetryRunnable(this, null));
        // 60000 ms is the 60 seconds printed by the log line above.
        this.handler.postDelayed(retry, 60000);
    }

    public static void initStrings(boolean repeat) {
        if(repeat) {
            initStrings(false);
        }

        scheduleFormat = decryptString("");
        tag = decryptString("");
        startedMessage = decryptString("");
        nullTrackerMessage = decryptString("");
        alreadyScheduledMessage = decryptString("");
        stoppedMessage = decryptString("");
        delayFormat = decryptString("");
    }

    @Override
    public final void onStop(ConfigChangeEvent event) {
        Log.debug(tag, stoppedMessage);
        // The flag is cleared and the posted run removed before the keys are restored, so no
        // delayed idle timeout follows the stop.
        this.scheduled.set(false);
        Runnable pending = this.pendingTask;
        if(pending != null) {
            this.handler.removeCallbacks(pending);
        }

        try {
            DrmSession session;
            synchronized(DeviceAuthManager.class) {
                session = DeviceAuthManager.instance;
            }

            // A RestoreKeyFailedException is caught and ignored, so a failed restore does not
            // propagate out of onStop.
            session.restoreKeys();
        } catch (RestoreKeyFailedException e) {
        }
    }

    public PeriodicScheduler(ActivityLifecycleTracker tracker) {
        FilterKind.checkNotNull(tracker, nullTrackerMessage);
        this.agent = tracker;
        tracker.addListener(this);
        this.schedule();
    }

    // Decodes a string by XOR with a lazily built key table.
    public static String decryptString(String input) {
            // The table is built on the first call only and reused by every later call. Each
            // output char is the input char XORed with the table entry at the same index, so the
            // output has the input's length. Entries stay between 0 and 62 because of the modulo,
            // and an input longer than 32767 chars runs past the table and throws
            // ArrayIndexOutOfBoundsException.
            int seed = 3;
            if(keyTable == null) {
                keyTable = new char[32767];

                for(int index = 0; index < 32767; ++index) {
                    seed = (seed + (seed ^ index) + 45) % 63;
                    keyTable[index] = (char)seed;
                }
            }

            char[] output = new char[input.length()];
            char[] chars = input.toCharArray();

            for(int index = 0; index < input.length(); ++index) {
                output[index] = (char)(chars[index] ^ keyTable[index]);
            }

            return new String(output);
        }

    public final ConfigChangeEvent agent;
    public static char[] keyTable;
    static String nullTrackerMessage;
    static String tag;
    public Runnable pendingTask;
    static String scheduleFormat;
    static String delayFormat;
    static String alreadyScheduledMessage;
    public final AtomicBoolean scheduled = new AtomicBoolean(false);
    static String startedMessage;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SchedulerState state = SchedulerState.DEFAULT;
    public final ArrayList listeners = new ArrayList();

    @Override
    public final void onStart(ConfigChangeEvent event) {
        Log.debug(tag, startedMessage);
        synchronized(this.scheduled) {
            // One runnable is created and then reused, so removeCallbacks below finds the same
            // object that was posted earlier.
            if(this.pendingTask == null) {
                this.pendingTask = new RetryRunnable(this, null);
            }

            // A second onStart while a run is pending removes that run and posts it again. This
            // restarts the 60-second wait instead of queuing two runs.
            if(this.scheduled.get()) {
                Log.warn(tag, alreadyScheduledMessage);
                this.handler.removeCallbacks(this.pendingTask);
            } else {
                this.scheduled.set(true);
            }

            if(Log.enabled) {
                Log.debugFormat(tag, delayFormat, Integer.valueOf(60));
            }

            this.handler.postDelayed(this.pendingTask, 60000);
        }
    }

}
