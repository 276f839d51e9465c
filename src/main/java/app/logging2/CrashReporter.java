/*
 * Turns throwables into error records in two ways. installCrashHandler wraps the current default
 * uncaught-exception handler: on a crash it serializes the throwable into preferences, commits the
 * write, and then passes the crash to the earlier handler. reportException logs a non-fatal
 * ExceptionOccurred event through the shared Logger at once.
 */
package app.logging2;

import android.content.Context;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.discrete.ExceptionOccurred;
import com.netflix.cl.util.ExtCLUtils;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.PrefsStore;

import org.json.JSONException;

import app.components.ComponentParams;

public abstract class CrashReporter {
    static String errorSource;
    static String reportFailedMessage;
    static String throwableSource;
    static String storeFailedMessage;
    static String uncaughtMessage;
    static String crashLogTag;
    static String uncaughtTag;
    static String crashParsedMessage;
    static String crashStoreKey;

    static {
        initCrashStrings(false);
    }

    public static void installCrashHandler(ComponentParams args) {
        // Captured before it is replaced, so the new handler can chain to it rather than swallow
        // the crash.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        final ComponentParams componentParams = args;
        // Stores the crash for the next start, then hands it to the previous handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            Log.debug(uncaughtTag, uncaughtMessage);
            final Context context = componentParams.context;
            Log.debug(crashLogTag, uncaughtMessage);
            com.netflix.cl.model.Error error = ExtCLUtils.toError(throwableSource, (String)null, throwable);
            Log.debugFormat(crashLogTag, crashParsedMessage, error);
            try {
                // The write is committed before the previous handler runs, because that handler
                // may end the process.
                PrefsStore.putString(context, crashStoreKey, error.toJSONObject().toString());
                PrefsStore.commitSync(context);
            } catch (JSONException e) {
                Log.errorFormat(crashLogTag, storeFailedMessage, e);
            }
            previousHandler.uncaughtException(thread, throwable);
        });
    }

    /**
     * The first argument to ExceptionOccurred marks the event as non-fatal here, in contrast to
     * the crash path.
     */
    public static void reportException(Throwable exc) {

        try {
            String serialized = ExtCLUtils.toError(errorSource, exc).toJSONObject().toString();
            Logger.INSTANCE.logEvent(new ExceptionOccurred(false, serialized));
        } catch (JSONException e) {
            // Logs the original exception, not the serialization error.
            Log.errorFormat(crashLogTag, reportFailedMessage, exc);
        }
    }

    /**
     * Called with false from the static initializer; with true the fields are assigned twice.
     */
    public static void initCrashStrings(boolean should_init_chained){
        if (should_init_chained) {
            initCrashStrings(false);
        }
        reportFailedMessage = StringDecoder.decode("");
        uncaughtMessage = StringDecoder.decode("");
        uncaughtTag = StringDecoder.decode("");
        crashStoreKey = StringDecoder.decode("");
        storeFailedMessage = StringDecoder.decode("");
        errorSource = StringDecoder.decode("");
        throwableSource = StringDecoder.decode("");
        crashLogTag = StringDecoder.decode("");
        crashParsedMessage = StringDecoder.decode("");
    }
}
