/*
 * Handles the outcome of one provisioning request for a DrmProvisioner. A returned response is
 * handed to the provisioner's MediaDrm; if it is accepted, the provisioner goes on through
 * requestKeys(true). A refusal, any other error, a missing response and onFailure are each logged
 * to the provisioner's ErrorReporter with their own status and the request URL, and the status is
 * then passed to its StoreStatusHandler. When retryAllowed is set, a null response starts a new
 * provisioning attempt instead of reporting a status.
 */
package app.deviceauth2;

import android.media.DeniedByServerException;
import android.os.Build;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.StatusCode;

import java.util.UUID;

import app.deviceauth.StoreStatusHandler;
import app.drmapi.ProvisionRequest;

import netflix.lifecycle.FailureStatus;
import netflix.lifecycle.StatusCodes;

class ProvisionCallback implements ProvisionResponseListener {
    static {
        initStrings(false);
    }

    final DrmProvisioner drmProvisioner;
    static String errorPrefix;
    final ProvisionRequest session;
    static String buildSeparator;
    static String retrySuffix;
    static String responsePrefix;
    static String keyMessagePrefix;
    static String tag;
    /**
     * Holds the request URL, read from the session in the constructor; every logged message
     * includes it.
     */
    final String deviceId;
    static String unexpectedPrefix;
    final boolean retryAllowed;
    static String deniedPrefix;

    @Override
    public void onFailure() {
        // Logs PROVISION_REQUEST_FAILED and reports the same status; the status handler is used
        // here without a null check, so it must be non-null.
        FailureStatus status = StatusCodes.PROVISION_REQUEST_FAILED;
        String message = keyMessagePrefix + this.deviceId;
        ErrorReporter listener = this.drmProvisioner.errorReporter;
        StatusCode code = status.statusCode;
        AppException error = new AppException(message);
        ((ErrorReporter)listener).logError(code, error);
        this.drmProvisioner.statusHandler.reportError(status);
    }

    @Override
    public void onResponse(byte[] response) {
        if(response != null) {
            // The response is turned into text only when logging is enabled, so nothing is
            // converted otherwise.
            if(Log.enabled) {
                UUID widevineUuid = DrmProvisioner.WIDEVINE_UUID;
                String text = new String(response);
                String message = responsePrefix.concat(text);
                Log.debug(tag, message);
            }

            FailureStatus status;
            StoreStatusHandler handler;
            try {
                // requestKeys(true) runs inside the same try, so a throwable from it is also
                // caught below and reported as PROVISION_RESPONSE_FAILED.
                this.drmProvisioner.drmPlugin.mediaDrm.provideProvisionResponse(response);
                this.drmProvisioner.requestKeys(true);
                return;
            } catch (DeniedByServerException ex) {

                status = StatusCodes.PROVISION_DENIED;
                String msg = new StringBuilder(deniedPrefix).append(this.deviceId).append(buildSeparator).append(Build.DISPLAY).toString();
                ((ErrorReporter)drmProvisioner.errorReporter).logError(status.statusCode, new AppException(msg, ex));
                handler = drmProvisioner.statusHandler;
            } catch (Throwable th) {

                status = StatusCodes.PROVISION_RESPONSE_FAILED;
                String msg2 = new StringBuilder(unexpectedPrefix)
                        .append(this.deviceId)
                        .append(buildSeparator)
                        .append(Build.DISPLAY)
                        .toString();
                ((ErrorReporter)drmProvisioner.errorReporter).logError(status.statusCode, new AppException(msg2, th));
                handler = drmProvisioner.statusHandler;
                if (handler == null) {
                    return;
                }
            }
            handler.reportError(status);
        } else {
            FailureStatus status = StatusCodes.PROVISION_NO_RESPONSE;
            // With retryAllowed set, the missing response is logged with retrySuffix appended, and
            // provisioning is started again through provisionAsync(false) without reporting a
            // status. Otherwise the status handler receives PROVISION_NO_RESPONSE.
            if(this.retryAllowed) {
                String message = errorPrefix + this.deviceId + retrySuffix;
                ErrorReporter listener = this.drmProvisioner.errorReporter;
                StatusCode code = status.statusCode;
                AppException error = new AppException(message);
                ((ErrorReporter)listener).logError(code, error);
                this.drmProvisioner.provisionAsync(false);
            } else {
                String message = errorPrefix + this.deviceId;
                ErrorReporter listener = this.drmProvisioner.errorReporter;
                StatusCode code = status.statusCode;
                AppException error = new AppException(message);
                ((ErrorReporter)listener).logError(code, error);
                this.drmProvisioner.statusHandler.reportError(status);
            }
        }
    }

    public ProvisionCallback(DrmProvisioner provisioner, ProvisionRequest session, boolean retryAllowed) {
        this.drmProvisioner = provisioner;
        this.session = session;
        this.retryAllowed = retryAllowed;
        this.deviceId = session.getUrl();
    }

    public static void initStrings(boolean repeat) {
        if(repeat) {
            initStrings(false);
        }

        errorPrefix = PeriodicScheduler.decryptString("");
        buildSeparator = PeriodicScheduler.decryptString("");
        retrySuffix = PeriodicScheduler.decryptString("");
        responsePrefix = PeriodicScheduler.decryptString("");
        keyMessagePrefix = PeriodicScheduler.decryptString("");
        tag = PeriodicScheduler.decryptString("");
        unexpectedPrefix = PeriodicScheduler.decryptString("");
        deniedPrefix = PeriodicScheduler.decryptString("");
    }
}
