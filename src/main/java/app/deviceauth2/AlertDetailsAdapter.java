package app.deviceauth2;

import android.media.UnsupportedSchemeException;

import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent;
import com.netflix.mediaclient.util.DecryptingContinuation;
import com.netflix.mediaclient.util.IntentUtils;

import app.deviceauth.StoreStatusHandler;
import app.drm.DrmPlugin;
import app.drm.NodeValueAdapter;
import app.drm.OptionalObjectAdapter;
import netflix.lifecycle.ActivityLifecycleTracker;

/**
 * What the device's DRM check works with: the Widevine plugin, the agent it serves, where its outcome and its
 * errors are reported, and the app's lifecycle.
 */
public abstract class AlertDetailsAdapter {
    public final DrmPlugin drmPlugin;
    public final DeviceAuthAgent deviceAuthAgent;
    public final StoreStatusHandler statusHandler;
    public final ErrorReporter prefs;
    public final ActivityLifecycleTracker lifecycleTracker;

    public AlertDetailsAdapter(DeviceAuthAgent deviceAuthAgent, StoreStatusHandler statusHandler, ErrorReporter prefs,
                               ActivityLifecycleTracker lifecycleTracker) throws UnsupportedSchemeException {
        this.drmPlugin = IntentUtils.sdkVersion() < 28
                ? new NodeValueAdapter(DecryptingContinuation.WIDEVINE_UUID)
                : new OptionalObjectAdapter(DecryptingContinuation.WIDEVINE_UUID);
        this.deviceAuthAgent = deviceAuthAgent;
        this.statusHandler = statusHandler;
        this.prefs = prefs;
        this.lifecycleTracker = lifecycleTracker;
    }

    /** A DRM call that failed on the plugin's state is tried once more. */
    public final boolean shouldRetry(Throwable e) {
        return e instanceof IllegalStateException;
    }
}
