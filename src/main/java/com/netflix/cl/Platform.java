package com.netflix.cl;

/**
 * What the logger needs from its host: a local log, an error reporter and the clock. The host hands
 * them in through {@link Logger#start}; until then nothing is written locally.
 */
public final class Platform {

    public interface LocalLogger {
        boolean isDebug();

        void debug(String message);

        void error(String message);

        void debug(String format, Object... args);

        void error(String format, Object... args);
    }

    public interface ErrorReporter {
        void logHandledException(String message);
    }

    public interface Provider {
        LocalLogger getLocalLogger();

        ErrorReporter getErrorReporter();
    }

    private static final LocalLogger SILENT = new LocalLogger() {
        public boolean isDebug() { return false; }
        public void debug(String message) { }
        public void error(String message) { }
        public void debug(String format, Object... args) { }
        public void error(String format, Object... args) { }
    };

    private static volatile LocalLogger localLogger = SILENT;
    private static volatile ErrorReporter errorReporter = message -> { };

    private Platform() {
    }

    static void init(Provider provider) {
        localLogger = provider.getLocalLogger();
        errorReporter = provider.getErrorReporter();
    }

    public static LocalLogger getLocalLogger() {
        return localLogger;
    }

    public static ErrorReporter getErrorReporter() {
        return errorReporter;
    }

    public static long getCurrentTimeInMs() {
        return System.currentTimeMillis();
    }
}
