package app.deviceauth2;

import android.media.UnsupportedSchemeException;

import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent;

import app.deviceauth.StoreStatusHandler;
import netflix.lifecycle.ActivityLifecycleTracker;

/**
 * The device's DRM session: checks on start that the device is provisioned (provisioning it when not) and reports
 * the outcome; released while the app stays in the background.
 */
public final class DrmSession extends DrmProvisioner {
    public PeriodicScheduler scheduler;
    /** The session the device's MSL messages are protected with. */
    public final app.crypto.envelope.EnvelopeSession session = new app.crypto.envelope.EnvelopeSession(this);

    public DrmSession(ActivityLifecycleTracker tracker, DeviceAuthAgent agent, ErrorReporter errorReporter,
                                    StoreStatusHandler statusHandler) throws UnsupportedSchemeException {
        super(agent, statusHandler, errorReporter, tracker);
    }

    public void start(boolean skipProvisioning) {
        statusHandler.onStart();
        requestKeys(skipProvisioning);
        scheduler = new PeriodicScheduler(lifecycleTracker);
    }

    /** Checks the keys again when the app comes back. */
    public void restoreKeys() throws com.netflix.msl.client.error.RestoreKeyFailedException {
        requestKeys(true);
    }

    public app.crypto.envelope.EnvelopeSession getSession() {
        return session;
    }

    public void onIdleTimeout() {
        drmPlugin.close();
    }
}
