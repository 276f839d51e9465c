/*
 * Runs when the PeriodicScheduler's delayed post fires. If the scheduler's tracker reports started
 * activities, it clears the scheduled flag and removes the pending post. Otherwise it reads the
 * session from DeviceAuthManager under its class lock and calls onIdleTimeout. It never posts
 * itself again, so any later run depends on the scheduler.
 */
package app.deviceauth2;

import com.netflix.mediaclient.Log;

import netflix.lifecycle.ActivityLifecycleTracker;

class RetryRunnable implements Runnable {
    static {
        initStrings(false);
    }

    static String stopMessage;

    @Override
    public void run() {
        if(Log.enabled) {
            Log.debugFormat(tag, stateFormat, Boolean.valueOf(!((ActivityLifecycleTracker)this.scheduler.agent).hasStartedActivities()));
        }

        PeriodicScheduler owner = this.scheduler;
        if(((ActivityLifecycleTracker)owner.agent).hasStartedActivities()) {
            Log.debug(tag, stopMessage);
            owner.scheduled.set(false);
            Runnable pending = owner.pendingTask;
            if(pending != null) {
                owner.handler.removeCallbacks(pending);
            }
        } else {
            Log.debug(tag, runMessage);
            DrmSession session;
            synchronized(DeviceAuthManager.class) {
                session = DeviceAuthManager.instance;
            }

            // The session is read under the same lock that DeviceAuthManager.init holds, so a run
            // that fires during init waits until init has finished.
            session.onIdleTimeout();
        }
    }

    private RetryRunnable(PeriodicScheduler scheduler) {
        this.scheduler = scheduler;
    }

    /**
     * The marker argument is not used; the scheduler passes null, and construction goes to the
     * private constructor.
     */
    public RetryRunnable(PeriodicScheduler scheduler, RetryRunnableMarker marker) {
        this(scheduler);
    }

    static String stateFormat;
    static String tag;
    final PeriodicScheduler scheduler;
    static String runMessage;

    public static void initStrings(boolean repeat) {
            if(repeat) {
                RetryRunnable.initStrings(false);
            }

            stopMessage = PeriodicScheduler.decryptString("");
            runMessage = PeriodicScheduler.decryptString("");
            tag = PeriodicScheduler.decryptString("");
            stateFormat = PeriodicScheduler.decryptString("");
    }
}
