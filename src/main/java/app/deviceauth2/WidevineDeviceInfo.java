/*
 * Checks that the device offers a usable Widevine MediaDrm plugin and records the plugin's
 * security level and system ID. verifyDrmPlugin first confirms the scheme is supported, then
 * creates a plugin object suited to the SDK level and reads two properties with timing logs. It
 * closes the plugin and only then validates the values. It throws WidevinePluginBadStateException
 * for an empty level, an empty system ID, or a level equal to invalidLevel. The two public fields
 * keep whatever was read even when validation fails.
 */
package app.deviceauth2;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.os.Build;
import android.os.SystemClock;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.deviceauth.esn.WidevineNotSupportedException;
import com.netflix.mediaclient.service.deviceauth.esn.WidevinePluginBadStateException;
import com.netflix.mediaclient.util.DecryptingContinuation;
import com.netflix.mediaclient.util.IntentUtils;
import com.netflix.mediaclient.util.StringUtils;

import app.drm.LegacyDrmPlugin;
import app.drm.Api28DrmPlugin;

import java.util.UUID;

public final class WidevineDeviceInfo {

    public String securityLevel;
    public byte[] systemId;
    static String propertyLogFormat;
    static String unsupportedSchemeMsg;
    static String systemIdKey;
    static String securityLevelKey;
    static String schemeCheckErrorMsg;
    static String emptyDeviceIdMsg;
    static String emptySystemIdMsg;
    static String invalidLevel;
    static String invalidLevelMsg;
    static String startLogMsg;
    static String readLogTag;
    static String systemIdLogMsg;
    static String elapsedLogMsg;
    static String logTag;

    static {
        initStrings(false);
    }

    /**
     * Same pattern as in HttpPostTask: true repeats the assignments once more, and the static
     * initializer calls it with false.
     */
    public static void initStrings(boolean includeGlobals) {
        if(includeGlobals) {
            initStrings(false);
        }
        invalidLevel = PeriodicScheduler.decryptString("");
        emptyDeviceIdMsg = PeriodicScheduler.decryptString("");
        propertyLogFormat = PeriodicScheduler.decryptString("");
        emptySystemIdMsg = PeriodicScheduler.decryptString("");
        unsupportedSchemeMsg = PeriodicScheduler.decryptString("");
        systemIdLogMsg = PeriodicScheduler.decryptString("");
        invalidLevelMsg = PeriodicScheduler.decryptString("");
        systemIdKey = PeriodicScheduler.decryptString("");
        elapsedLogMsg = PeriodicScheduler.decryptString("");
        readLogTag = PeriodicScheduler.decryptString("");
        schemeCheckErrorMsg = PeriodicScheduler.decryptString("");
        securityLevelKey = PeriodicScheduler.decryptString("");
        startLogMsg = PeriodicScheduler.decryptString("");
        logTag = PeriodicScheduler.decryptString("");
    }
    public final void verifyDrmPlugin() throws UnsupportedSchemeException,
            WidevineNotSupportedException, WidevinePluginBadStateException {
        try {
            // Any exception from the framework's scheme check is reported as
            // WidevineNotSupportedException with its own message.
            if (!MediaDrm.isCryptoSchemeSupported(DecryptingContinuation.WIDEVINE_UUID)) {
                throw new WidevineNotSupportedException(unsupportedSchemeMsg);
            }
        } catch (Exception e) {
            throw new WidevineNotSupportedException(schemeCheckErrorMsg);
        }
        long startTime = SystemClock.elapsedRealtime();
        UUID uuid = DecryptingContinuation.WIDEVINE_UUID;
        // Devices below API 28 get LegacyDrmPlugin and API 28 and above get Api28DrmPlugin; both
        // are held through the LegacyDrmPlugin type.
        LegacyDrmPlugin drmPlugin = IntentUtils.sdkVersion() < Build.VERSION_CODES.P ?
                new LegacyDrmPlugin(uuid) :
                new Api28DrmPlugin(uuid);
        Log.debug(readLogTag, startLogMsg);
        drmPlugin.setDefaultProperties();
        try {
            long time = SystemClock.elapsedRealtime();
            securityLevel = drmPlugin.mediaDrm.getPropertyString(securityLevelKey);
            Log.debugFormat(logTag, propertyLogFormat, securityLevel,
                    SystemClock.elapsedRealtime() - time);
        } catch (Throwable throwable) {
            // A failure reading either property is rethrown unchecked, as an IllegalStateException
            // wrapping the cause.
            throw new IllegalStateException(throwable);
        }
        try {
            long time = SystemClock.elapsedRealtime();
            systemId = drmPlugin.mediaDrm.getPropertyByteArray(systemIdKey);
            Log.debugFormat(logTag, systemIdLogMsg, SystemClock.elapsedRealtime() - time);
        } catch (Throwable throwable) {
            throw new IllegalStateException(throwable);
        }
        // The plugin is closed before the checks below, so a validation exception does not leave
        // it open.
        drmPlugin.close();
        Log.debugFormat(logTag, elapsedLogMsg, SystemClock.elapsedRealtime() - startTime);
        if (StringUtils.isEmpty(securityLevel)) {
            throw new WidevinePluginBadStateException(emptyDeviceIdMsg);
        }
        // A zero-length system ID byte array is rejected.
        if (systemId.length <= 0) {
            throw new WidevinePluginBadStateException(emptySystemIdMsg);
        }
        // securityLevel is already known to be non-empty here, so only a match with invalidLevel
        // is left to reject.
        if (invalidLevel.equals(securityLevel)) {
            throw new WidevinePluginBadStateException(invalidLevelMsg);
        }
    }
}
