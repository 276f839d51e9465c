/*
 * Adapts the logging library's LocalLogger interface to the app's Log calls, under one tag. Plain
 * and format variants map to Log.debug/error and Log.debugFormat/errorFormat.
 */
package app.logging2;

import com.netflix.cl.Platform;
import com.netflix.mediaclient.Log;

class LocalLoggerAdapter implements Platform.LocalLogger {
    static String logTag;

    static {
        initLogTag(false);
    }

    final LogCollector logger;

    public LocalLoggerAdapter(LogCollector logger) {
        this.logger = logger;
    }

    @Override
    public boolean isDebug() {
        // Always true, so the library treats debug output as enabled whatever Log.enabled is.
        return true;
    }

    @Override
    public void debug(String format) {
        Log.debug(logTag, format);
    }

    @Override
    public void error(String format) {
        Log.error(logTag, format);
    }

    @Override
    public void debug(String format, Object... args) {
        Log.debugFormat(logTag, format, args);
    }

    @Override
    public void error(String format, Object... args) {
        Log.errorFormat(logTag, format, args);
    }

    /**
     * Called with false from the static initializer; with true the tag is assigned twice.
     */
    public static void initLogTag(boolean should_init_chained){
        if (should_init_chained) {
            initLogTag(false);
        }
        logTag = StringDecoder.decode("");
    }}
