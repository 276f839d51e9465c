/*
 * Holds the single DrmSession for the process behind static methods that lock on the class object,
 * the same lock PeriodicScheduler and RetryRunnable take when they read instance directly. Until
 * init has run, both getters return null. init builds the session from the tracker, agent, error
 * reporter and status handler and then starts it. The log and exception texts are filled in by
 * initStrings when the class loads.
 */
package app.deviceauth2;

import android.media.UnsupportedSchemeException;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent;

import app.deviceauth.StoreStatusHandler;

import netflix.lifecycle.ActivityLifecycleTracker;

public abstract class DeviceAuthManager {
    static {
        initStrings(false);
    }

    public static DrmSession instance;

    public static synchronized DrmSession getInstance() {
        return instance;
    }

    /**
     * Only version 1 is accepted; any other value throws IllegalStateException instead of
     * returning the session.
     */
    public static synchronized DrmSession getInstance(int version) {
        if(version == 1) {
            return instance;
        } else {
            throw new IllegalStateException(invalidVersionMessage);
        }
    }

    public static synchronized void init(ActivityLifecycleTracker tracker, DeviceAuthAgent agent, ErrorReporter errorReporter, StoreStatusHandler statusHandler) throws UnsupportedSchemeException {
        if(instance != null) {
            throw new IllegalStateException(alreadyInitializedMessage);
        } else {
            Log.debug(tag, initializingMessage);
            // The field is set before start(false) runs. If start throws, instance stays set and a
            // later init throws IllegalStateException; if the constructor throws, instance stays
            // null and init can be called again.
            DrmSession created = instance = new DrmSession(tracker, agent, errorReporter, statusHandler);
            Log.debug(agentTag, agentCreatedMessage);
            created.start(false);
            Log.debug(tag, initializedMessage);
        }
    }

    static String agentTag;
    static String invalidVersionMessage;
    static String agentCreatedMessage;
    static String alreadyInitializedMessage;
    static String tag;
    static String initializingMessage;
    static String initializedMessage;

    /**
     * With repeat true every field is assigned twice, first by the nested call and then below; the
     * static block passes false, so each field is assigned once at class load.
     */
    public static void initStrings(boolean repeat) {
        if(repeat) {
            initStrings(false);
        }

        agentCreatedMessage = PeriodicScheduler.decryptString("");
        tag = PeriodicScheduler.decryptString("");
        invalidVersionMessage = PeriodicScheduler.decryptString("");
        initializingMessage = PeriodicScheduler.decryptString("");
        alreadyInitializedMessage = PeriodicScheduler.decryptString("");
        agentTag = PeriodicScheduler.decryptString("");
        initializedMessage = PeriodicScheduler.decryptString("");
    }
}
