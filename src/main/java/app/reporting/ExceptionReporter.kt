package app.reporting

/** The reporter of handled exceptions that the crash reporting service keeps. */
interface ExceptionReporter
