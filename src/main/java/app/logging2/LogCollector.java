package app.logging2;

import com.netflix.cl.Platform;

/**
 * What LoggingSetup starts the client logger with: the local log it writes to, and the reporter of the
 * faults it handles, which go into the client log as exceptions.
 */
public final class LogCollector implements Platform.Provider {

    @Override
    public Platform.LocalLogger getLocalLogger() {
        return new LocalLoggerAdapter(this);
    }

    @Override
    public Platform.ErrorReporter getErrorReporter() {
        return message -> CrashReporter.reportException(new IllegalStateException(message));
    }
}
