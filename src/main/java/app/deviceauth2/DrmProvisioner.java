/*
 * Obtains DRM keys from the Widevine MediaDrm plugin held by the parent class, and starts device
 * provisioning when the plugin reports it is not provisioned. requestKeys opens a session, asks
 * for a key request and closes the session again. It reports the outcome through statusHandler:
 * resolveState on success, or reportError with a status code on failure. provisionAsync fetches a
 * provisioning request and posts it over HTTP with a ProvisionCallback, so the result of
 * provisioning arrives later on that callback. closeSession is the cleanup used on the failure
 * paths, so closing cannot raise a second error.
 */
package app.deviceauth2;

import android.media.MediaDrm;
import android.media.NotProvisionedException;
import android.media.UnsupportedSchemeException;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent;
import com.netflix.mediaclient.util.DecryptingContinuation;

import app.deviceauth.StoreStatusHandler;
import app.drm.DrmKeyRequest;
import app.drmapi.ProvisionRequest;
import netflix.lifecycle.ActivityLifecycleTracker;
import netflix.lifecycle.FailureStatus;
import netflix.lifecycle.StatusCodes;

import java.util.HashMap;
import java.util.UUID;

public abstract class DrmProvisioner extends WidevineKeyProvider {

    public static final UUID WIDEVINE_UUID = DecryptingContinuation.WIDEVINE_UUID;

    public DrmProvisioner(DeviceAuthAgent deviceAuthAgent, StoreStatusHandler statusHandler,
                   ErrorReporter errorReporter, ActivityLifecycleTracker activityLifecycleTracker)
            throws UnsupportedSchemeException {
        super(deviceAuthAgent, statusHandler, errorReporter, activityLifecycleTracker);
    }

    /**
     * skipRequest decides what a not-provisioned failure does: true reports GENERIC_FAILURE at
     * once, and false starts provisioning instead. Any other failure gets one retry with a fresh
     * session, but only when shouldRetry accepts the exception.
     */
    public final void requestKeys(boolean skipRequest) {
        byte[] retrySession = null;
        byte[] session = null;
        try {
            session = drmPlugin.mediaDrm.openSession();
            byte[] initData = KeyRequestInitData.DEFAULT_INIT_DATA;
            String mimeType = PeriodicScheduler.decryptString("");
            HashMap drmOptions = new HashMap();
            // Key type 2 is MediaDrm.KEY_TYPE_OFFLINE.
            MediaDrm.KeyRequest request = drmPlugin.mediaDrm.getKeyRequest(session, initData, mimeType, 2,
                    drmOptions);
            new DrmKeyRequest(request);
            drmPlugin.closeSession(session);
        } catch (NotProvisionedException e) {
            // The session is still null if openSession itself threw, and closeSession ignores
            // null.
            closeSession(session);
            FailureStatus failureStatus;
            if (skipRequest) {
                failureStatus = StatusCodes.GENERIC_FAILURE;
                errorReporter.logError(failureStatus.statusCode, e);
                Log.errorWithThrowable(PeriodicScheduler.decryptString(""),
                        PeriodicScheduler.decryptString(""), e);
            } else {
                Log.errorWithThrowable(PeriodicScheduler.decryptString(""),
                        PeriodicScheduler.decryptString(""), e);
                try {
                    // When provisioning starts without throwing, this returns without calling
                    // reportError or resolveState. The true value is handed to ProvisionCallback
                    // as its skipRequest flag.
                    provisionAsync(true);
                    return;
                } catch (Throwable throwable) {
                    Log.errorWithThrowable(PeriodicScheduler.decryptString(""),
                            PeriodicScheduler.decryptString(""), throwable);
                }
                // Reached only when starting provisioning threw, so the device is still
                // unprovisioned.
                failureStatus = StatusCodes.NOT_PROVISIONED_FAILURE;
                errorReporter.logError(failureStatus.statusCode, e);
            }
            statusHandler.reportError(failureStatus);
            return;
        } catch (Throwable e) {
            closeSession(session);
            // Exceptions that shouldRetry rejects end here with GENERIC_FAILURE and no retry.
            if (!shouldRetry(e)) {
                Log.errorWithThrowable(PeriodicScheduler.decryptString(""),
                        PeriodicScheduler.decryptString(""), e);
                statusHandler.reportError(StatusCodes.GENERIC_FAILURE);
                return;
            }
            // retry once with a fresh session
            try {
                retrySession = drmPlugin.mediaDrm.openSession();
                // This is a single retry through the plugin wrapper, and a second failure is
                // final.
                drmPlugin.getKeyRequest(retrySession, KeyRequestInitData.DEFAULT_INIT_DATA, new HashMap());
                drmPlugin.closeSession(retrySession);
            } catch (Throwable retry) {
                closeSession(retrySession);
                Log.errorWithThrowable(PeriodicScheduler.decryptString(""),
                        PeriodicScheduler.decryptString(""), e);
                statusHandler.reportError(StatusCodes.GENERIC_FAILURE);
                return;
            }
            Log.debug(PeriodicScheduler.decryptString(""),
                    PeriodicScheduler.decryptString(""));
        }
        // Both a first attempt that succeeded and a retry that succeeded fall through to here.
        Log.debug(PeriodicScheduler.decryptString(""),
                PeriodicScheduler.decryptString(""));
        statusHandler.resolveState();
    }

    /**
     * Skips null, and logs and swallows any exception from closing, so cleanup inside a catch
     * block cannot replace the failure being handled.
     */
    public final void closeSession(byte[] session) {
        if (session == null) return;
        try {
            drmPlugin.closeSession(session);
        } catch (Throwable throwable) {
            Log.errorWithThrowable(PeriodicScheduler.decryptString(""),
                    PeriodicScheduler.decryptString(""), throwable);
        }
    }

    public final void provisionAsync(boolean skipRequest) {
        ProvisionRequest session;
        try {
            session = drmPlugin.getProvisionRequest();
        } catch (Throwable e) {
            // When shouldRetry rejects the exception, it is rethrown to the caller; requestKeys
            // catches it and reports NOT_PROVISIONED_FAILURE. Otherwise one more call is made, and
            // any exception from that call propagates.
            if (!shouldRetry(e)) {
                throw e;
            }
            session = drmPlugin.getProvisionRequest();
        }
        ProvisionCallback callback = new ProvisionCallback(this,
                session, skipRequest);
        // Runs the POST on an AsyncTask, and the reply goes to callback rather than being returned
        // here.
        new JsonPostRequest(session, callback).execute(new Void[0]);
    }
}
