/*
 * Starts the logging library with a new LogCollector and registers device, OS, time-zone, screen,
 * app, SDK, engagement and optional ESN contexts. It then reports a crash stored in preferences by
 * an earlier run as a LastAppCrashed event. The stored entry is removed after every read attempt,
 * so a record that cannot be parsed is not retried on each start. The start method is synchronized
 * on the class, so concurrent calls run one after another, but each call starts the Logger again
 * with its own collector.
 */
package app.logging2;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.Device;
import com.netflix.cl.model.context.Esn;
import com.netflix.cl.model.context.OsVersion;
import com.netflix.cl.model.context.ScreenResolution;
import com.netflix.cl.model.context.TimeZone;
import com.netflix.cl.model.context.game.EngagementState;
import com.netflix.cl.model.context.game.mobile.GameAppVersion;
import com.netflix.cl.model.context.game.mobile.GameSdkVersion;
import com.netflix.cl.model.event.discrete.LastAppCrashed;
import com.netflix.cl.model.game.EngagementType;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.PackageInfoUtils;
import com.netflix.mediaclient.util.IntentUtils;
import com.netflix.mediaclient.util.PrefsStore;
import com.netflix.mediaclient.util.StringUtils;

import device.identity.DeviceInfoBase;
import app.crash.LastCrashInfo;

import java.util.Date;

public abstract class LoggingSetup {
    static String esnKey;
    static String sdkVersion;
    static String loadedCrashMessage;
    static String startMessage;
    static String noCrashMessage;
    static String crashLogTag;
    static String logTag;
    static String lastCrashMessage;
    static String crashStoreKey;
    static String crashParsedMessage;
    static String crashLoadFailedMessage;

    static {
        initLoggingStrings(false);
    }

    public static synchronized LogCollector startLogging(final Context context) {
        Log.debug(logTag, startMessage);
        LogCollector collector = new LogCollector();
        // Contexts and the crash event are added only after the Logger has been started with this
        // collector.
        Logger.INSTANCE.start(collector);
        addDeviceContexts(context);
        LastCrashInfo crash = null;
        try {
            // A missing key yields null, so no crash is parsed or reported.
            String serialized = PrefsStore.getString2(context, crashStoreKey, null);
            Log.debugFormat(crashLogTag, loadedCrashMessage, serialized);
            if (serialized != null) {
                crash = new LastCrashInfo(serialized);
                Log.debugFormat(crashLogTag, crashParsedMessage, crash);
            }
        } catch (Throwable t) {
            Log.errorWithThrowable(crashLogTag, crashLoadFailedMessage, t);
        }
        // The stored crash is reported only once.
        PrefsStore.remove(context, crashStoreKey);

        if (crash != null) {
            Log.debugFormat(crashLogTag, lastCrashMessage, crash);
            // A record whose data is null is only noted in the debug log and produces no event.
            if (crash.data != null) {
                Logger.INSTANCE.logEvent(new LastAppCrashed(crash.toString()));
            } else {
                Log.debug(crashLogTag, noCrashMessage);
            }
        }
        return collector;
    }

    public static void addDeviceContexts(final Context context) {
        Logger.INSTANCE.addContext(new Device(DeviceInfoBase.buildDeviceString()));
        Logger.INSTANCE.addContext(new OsVersion(String.valueOf(Build.VERSION.SDK_INT)));
        // The offset is in milliseconds at the current instant, daylight saving included; for
        // example, UTC+2 gives 7200000.
        Logger.INSTANCE.addContext(new TimeZone((long) java.util.TimeZone.getDefault().getOffset(new Date().getTime())));
        DisplayMetrics metrics = IntentUtils.getDisplayMetrics(context);
        // Without display metrics, no ScreenResolution context is added.
        if (metrics != null) {
            Logger.INSTANCE.addContext(new ScreenResolution((long)metrics.widthPixels, (long)metrics.heightPixels));
        }
        Logger.INSTANCE.addContext(new GameAppVersion(PackageInfoUtils.getVersionName(context), PackageInfoUtils.getVersionCode(context)));
        Logger.INSTANCE.addContext(new GameSdkVersion(sdkVersion));
        Logger.INSTANCE.addContext(new EngagementState(EngagementType.active));
        final String esn = PrefsStore.getString2(context, esnKey, null);
        // The ESN context is added only when a non-empty value is stored; null or "" is skipped.
        if (!StringUtils.isEmpty(esn)) {
            Logger.INSTANCE.addContext(new Esn(esn));
        }
    }

    /**
     * Called with false from the static initializer; with true the fields are assigned twice.
     */
    public static void initLoggingStrings(boolean should_init_chained){
        if (should_init_chained) {
            initLoggingStrings(false);
        }
        noCrashMessage = StringDecoder.decode("");
        esnKey = StringDecoder.decode("");
        startMessage = StringDecoder.decode("");
        logTag = StringDecoder.decode("");
        lastCrashMessage = StringDecoder.decode("");
        sdkVersion = StringDecoder.decode("");
        crashParsedMessage = StringDecoder.decode("");
        crashLoadFailedMessage = StringDecoder.decode("");
        crashLogTag = StringDecoder.decode("");
        loadedCrashMessage = StringDecoder.decode("");
        crashStoreKey = StringDecoder.decode("");
    }
}
