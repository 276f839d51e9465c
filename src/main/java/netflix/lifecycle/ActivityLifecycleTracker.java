/*
 * Tracks which activities are started and resumed and notifies listeners when the app goes from no
 * started activities to some, and back. Start and stop events update two views at once: a set of
 * activity hash codes covering every activity, which drives the ConfigChangeObserver callbacks,
 * and a counter of SdkBaseActivity instances only, which drives the UI shown and hidden callbacks.
 * Resume events store the activity in a weak reference and pass it to resume listeners, while
 * resume and pause adjust resumedCount. Every log tag and message is a static string filled by
 * initStrings from the static initializer, so they are set before any instance logs.
 */
package netflix.lifecycle;

import android.app.Activity;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.ui.NetflixActivityStateManager;
import com.netflix.mediaclient.ui.SdkBaseActivity;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import ui.NetflixUiListener;

/**
 * This class is responsible for tracking the lifecycle of the activities
 * connected to the SDK.  It notifies listeners when the first activity starts
 * and once every activity has stopped.
 */
public final class ActivityLifecycleTracker extends ActivityLifecycleAdapter implements ConfigChangeEvent {
    /**
     * Used only as log tags and log text, and assigned in initStrings.
     */
    static String listenerStartMessage;
    static String listenerStopMessage;
    static String logTag;
    static String pausedMessagePrefix;
    static String stoppedFormat;

    //Messages
    static String alreadyStartedMessage;
    static String constructedMessage;
    static String duplicateStartMessage;
    static String firstStartMessage;
    static String hasActivitiesMessage;
    static String lastStoppedMessage;
    static String nestedStartMessage;
    static String resumedMessage;
    static String resumedMessagePrefix;
    static String startMessage;
    static String startedMessagePrefix;
    static String stillStartedMessage;
    static String stoppedMessagePrefix;
    static String stoppedWithActivitiesMessage;
    static String untrackedStopMessage;

    /**
     * The most recently resumed activity.
     */
    public WeakReference currentActivity;
    /**
     * Starts at 1, not 0, so after one resume with no pause it reads 2; resumes add one and pauses
     * subtract one.
     */
    public final AtomicInteger resumedCount = new AtomicInteger(1);
    /**
     * Holds boxed Integer hash codes, not activities, so two activities with equal hashCode values
     * count as one entry; unlike the listener collections this set is not wrapped for
     * synchronization.
     */
    public final HashSet startedActivityHashes = new HashSet();
    /**
     * Counts starts minus stops of SdkBaseActivity instances; a stop decrements it even for an
     * activity whose hash is not in startedActivityHashes.
     */
    public final AtomicInteger startedCount = new AtomicInteger();

    /**
     * Listeners which will be notified when the first activity starts and
     * when all activities stop.
     */
    public final List listeners;
    /**
     * Each entry is given the current activity on every resume, iterated while holding the set's
     * own lock.
     */
    public final Set resumeListeners;
    public final List uiListeners;

    static {
        // Runs at class load, so the messages exist before the constructor's first log call.
        initStrings(false);
    }

    /**
     * Constructs the activity tracker.
     *
     * @param clientContext
     *        The platform client context.
     */
    public ActivityLifecycleTracker(final PlatformClientContext clientContext) {
        // Synchronized wrappers make single calls atomic, but iteration must still hold the
        // collection's lock, as the stop, start and resume handlers do for listeners and
        // resumeListeners.
        this.listeners = Collections.synchronizedList(new ArrayList());
        this.resumeListeners = Collections.synchronizedSet(new HashSet());
        this.uiListeners = Collections.synchronizedList(new ArrayList());

        Log.a(ActivityLifecycleTracker.logTag, ActivityLifecycleTracker.constructedMessage);

        clientContext.getContext();
    }

    /**
     * Add a listener.
     *
     * @param listener
     *        The listener to add.
     */
    public final void addListener(final ConfigChangeObserver listener) {
        // Duplicates are rejected by equals, so adding the same listener twice leaves one entry.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    /**
     * Add a listener.
     *
     * @param listener
     *        The listener to add.
     */
    public final void addUiListener(final NetflixUiListener listener) {
        if (!this.uiListeners.contains(listener)) {
            this.uiListeners.add(listener);
        }
    }

    /**
     * Gets the current activity, or null if none.
     *
     * @return
     *        The activity or null.
     */
    public final Activity getCurrentActivity() {
        Activity activity;

        // Returns null both when no activity has been resumed yet and when the referenced activity
        // has been garbage collected.
        if (currentActivity != null) {
            activity = (Activity)currentActivity.get();
        }
        else {
            activity = null;
        }

        return activity;
    }

    /**
     * This method is invoked whenever an activity is stopped.
     *
     * @param activity
     *        The activity being stopped.
     */
    @Override
    public final void onActivityStopped(final Activity activity) {
        Object[] localObjArray = new Object[1];
        localObjArray[0] = activity.getClass().getCanonicalName();

        Log.c(ActivityLifecycleTracker.logTag, ActivityLifecycleTracker.stoppedFormat, localObjArray);

        // Only SdkBaseActivity instances move startedCount and trigger the UI hidden callback;
        // other activities only affect the hash set.
        if (activity instanceof SdkBaseActivity) {
            Log.a(logTag, stoppedMessagePrefix + startedCount.get());

            // The count is lowered before the test, so the last stop reaches 0 and fires
            // onNetflixUiHidden; for example, with two SDK activities started, the first stop
            // leaves 1 and only logs, and the second leaves 0 and notifies.
            startedCount.decrementAndGet();
            if (startedCount.get() > 0) {
                Log.f(logTag, stillStartedMessage);
            }
            else
            {
                Log.a(logTag, lastStoppedMessage);

                for (NetflixUiListener listener : (List<NetflixUiListener>)uiListeners) {
                    listener.onNetflixUiHidden();
                }
            }
        }

        // The size is captured before removal so the stop listeners fire only on the change from
        // non-empty to empty; a stop arriving while the set is already empty takes the untracked
        // branch.
        final boolean hasActivities = startedActivityHashes.size() > 0;

        //Remove the activity.
        final int hashCode = activity.hashCode();
        // The int is boxed to an Integer, so this calls HashSet.remove(Object) and removes by
        // value.
        startedActivityHashes.remove(hashCode);

        if (hasActivities) {
            Log.a(logTag, ActivityLifecycleTracker.stoppedWithActivitiesMessage);

            //If no activities are left, notify the listeners.
            if (!hasStartedActivities()) {
                // The list's lock is held while listeners run, and since the lock is reentrant a
                // listener calling addListener from inside its callback would change the ArrayList
                // during iteration and cause a ConcurrentModificationException.
                synchronized (this.listeners) {
                    for (final ConfigChangeObserver listener : (List<ConfigChangeObserver>)this.listeners) {
                        Log.a(ActivityLifecycleTracker.logTag, ActivityLifecycleTracker.listenerStopMessage, listener.getClass().getSimpleName());
                        listener.onAllActivitiesStopped(this);
                    }
                }
            }
        }
        else {
            Log.a(logTag, untrackedStopMessage);
        }
    }

    /**
     * Whether any activities are currently started.
     *
     * @return
     *         True if one or more activities are started.
     */
    public final boolean hasStartedActivities() {
        final boolean hasActivities = this.startedActivityHashes.size() > 0;
        // Logs the result on every call, including the internal calls from the start and stop
        // handlers.
        Log.a(logTag, hasActivitiesMessage, hasActivities);

        return hasActivities;
    }

    /**
     * This method is invoked whenever an activity is paused.
     */
    @Override
    public final void onActivityPaused(final Activity activity) {
        super.onActivityPaused(activity);
        Log.d(ActivityLifecycleTracker.logTag, ActivityLifecycleTracker.pausedMessagePrefix + activity.getClass().getCanonicalName());
        // Pairs with the increment in onActivityResumed; there is no lower bound.
        this.resumedCount.decrementAndGet();
    }

    /**
     * This method is invoked whenever an activity is resumed.
     *
     * @param activity
     *          The activity being resumed.
     */
    @Override
    public final void onActivityResumed(final Activity activity) {
        super.onActivityResumed(activity);
        this.resumedCount.incrementAndGet();
        // A weak reference keeps the tracker from holding the activity in memory after it is
        // destroyed.
        currentActivity = new WeakReference(activity);

        Log.a(ActivityLifecycleTracker.logTag, ActivityLifecycleTracker.resumedMessage);

        final Set localS = resumeListeners;
        synchronized (localS) {
            for (final ActivityResumeListener listener :(Set<ActivityResumeListener>)localS) {
                // The weak reference is read again for each listener, and the null check skips
                // delivery if it has been cleared.
                final Activity currentActivity = getCurrentActivity();
                if (currentActivity != null) {
                    listener.onActivityAvailable(currentActivity);
                }
            }
        }

        Log.d(ActivityLifecycleTracker.logTag, ActivityLifecycleTracker.resumedMessagePrefix + activity.getClass().getCanonicalName());
    }

    /**
     * This method is invoked whenever an activity is started.  Activities that
     * are already tracked are ignored.
     *
     * @param activity
     *        The activity being started.
     */
    @Override
    public final void onActivityStarted(final Activity activity) {
        Object[] localObjArray = new Object[1];
        localObjArray[0] = activity.getClass().getCanonicalName();

        Log.c(ActivityLifecycleTracker.logTag, ActivityLifecycleTracker.startMessage, localObjArray);

        // A start for an activity whose hash is already recorded returns before any counting, so
        // repeated starts do not raise startedCount or notify listeners twice.
        if (startedActivityHashes.contains(activity.hashCode())) {
            Log.c(ActivityLifecycleTracker.logTag, ActivityLifecycleTracker.duplicateStartMessage, new Object[] {activity.getClass().getCanonicalName()});
            return;
        }

        if (activity instanceof SdkBaseActivity) {
            Log.a(logTag, startedMessagePrefix + startedCount.get());

            // Captured before the increment, so only the change from 0 to 1 calls
            // onNetflixUiShown; a second SDK activity raises the count from 1 to 2 and only logs.
            final boolean hasActivity = startedCount.get() > 0;
            startedCount.incrementAndGet();

            if (!hasActivity) {
                Log.a(logTag, firstStartMessage);

                for (NetflixUiListener listener : (List<NetflixUiListener>)uiListeners) {
                    listener.onNetflixUiShown();
                }
            }
            else {
                Log.a(logTag, alreadyStartedMessage);
            }
        }

        // Captured before the add so onFirstActivityStarted runs only when the set goes from empty
        // to one entry.
        final boolean hasActivities = startedActivityHashes.size() > 0;

        //Add the activity.
        final int hashCode = activity.hashCode();
        startedActivityHashes.add(hashCode);

        if (!hasActivities) {
            Log.a(logTag, ActivityLifecycleTracker.listenerStartMessage);

            //When the first activity starts, notify the listeners.
            if (hasStartedActivities()) {
                synchronized (this.listeners) {
                    for (final ConfigChangeObserver listener : (List<ConfigChangeObserver>)this.listeners) {
                        listener.onFirstActivityStarted(this);
                    }
                }
            }
        }
        else {
            Log.a(logTag, nestedStartMessage);
        }

        // Every start that is not a duplicate is reported to the activity state manager singleton,
        // whether or not it is an SdkBaseActivity.
        NetflixActivityStateManager.INSTANCE.onAnyActivityStart(activity);
    }

    /**
     * Decodes the log tag and the log messages.
     */
    public static void initStrings(boolean initRequired) {
        // Passing true performs the assignments once inside the nested call and then again below;
        // both passes assign the same values.
        if (initRequired) {
            initStrings(false);
        }

        // Each message is produced by StatusCodeException.xorDecode, which returns a string of the
        // same length as its input.
        nestedStartMessage = StatusCodeException.xorDecode("");
        stoppedMessagePrefix = StatusCodeException.xorDecode("");
        constructedMessage = StatusCodeException.xorDecode("");
        duplicateStartMessage = StatusCodeException.xorDecode("");
        hasActivitiesMessage = StatusCodeException.xorDecode("");
        stillStartedMessage = StatusCodeException.xorDecode("");
        listenerStopMessage = StatusCodeException.xorDecode("");
        lastStoppedMessage = StatusCodeException.xorDecode("");
        stoppedFormat = StatusCodeException.xorDecode("");
        startedMessagePrefix = StatusCodeException.xorDecode("");
        untrackedStopMessage = StatusCodeException.xorDecode("");
        firstStartMessage = StatusCodeException.xorDecode("");
        pausedMessagePrefix = StatusCodeException.xorDecode("");
        startMessage = StatusCodeException.xorDecode("");
        listenerStartMessage = StatusCodeException.xorDecode("");
        logTag = StatusCodeException.xorDecode("");
        resumedMessage = StatusCodeException.xorDecode("");
        alreadyStartedMessage = StatusCodeException.xorDecode("");
        resumedMessagePrefix = StatusCodeException.xorDecode("");
        stoppedWithActivitiesMessage = StatusCodeException.xorDecode("");
    }
}
