package app.reporting

/** The crash reporting service's exception reporter. */
class ExceptionReporterImpl : ExceptionReporter
