/*
 * Handles MSL error code 106046. It sets a boolean preference through the session manager's
 * context and then either relaunches the app or logs MSL_FAILURE.
 */
package app.task;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.util.IntentUtils;
import com.netflix.mediaclient.util.PrefsStore;

import app.auth2.MslClientBase;
import app.core2.DefaultSessionManager;
import app.deviceauth2.DrmErrorHandler;
import app.deviceauth2.ErrorReporter;
import com.netflix.msl.MslErrorException.ErrorHeader;

import netflix.lifecycle.ActivityLifecycleTracker;
import netflix.lifecycle.ConfigChangeEvent;

public final class FailureTask extends BaseTask {
    static {
        initStrings20(false);
    }

    @Override
    public final int getCode() {
        return 106046;
    }

    @Override
    public final void execute() {
        DefaultSessionManager host = (DefaultSessionManager)this.session.host;
        // The flag is written before the branch, so it is set both when the app is relaunched and
        // when the failure is logged.
        PrefsStore.putBoolean(host.context, flagKey, true);
        ConfigChangeEvent cache = host.workDispatcher;
        // The app is relaunched only when the work dispatcher exists and reports no started
        // activities. A null dispatcher, or one with started activities, leads instead to
        // MSL_FAILURE being logged with no exception through the manager's prefs, cast to
        // ErrorReporter.
        if(cache != null && !((ActivityLifecycleTracker)cache).hasStartedActivities()) {
            Log.debug(tag, retryMessage);
            IntentUtils.launchApp(host.context);
        } else {
            Log.debug(tag, errorMessage);
            DrmErrorHandler listener = host.prefs;
            StatusCode status = StatusCode.MSL_FAILURE;
            ((ErrorReporter)listener).logError(status, null);
        }
    }

    public FailureTask(ErrorHeader header, MslClientBase session) {
        super(header, session);
    }

    static String retryMessage;
    static String errorMessage;
    static String tag;
    static String flagKey;

    public static void initStrings20(boolean repeat) {
            if(repeat) {
                initStrings20(false);
            }

            errorMessage = StateReportTask.decryptString("");
            tag = StateReportTask.decryptString("");
            flagKey = StateReportTask.decryptString("");
            retryMessage = StateReportTask.decryptString("");
        }
}
