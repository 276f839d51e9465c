package com.netflix.games.performance.crashreporting

/**
 * The game's crash reporting: the reporter's configuration, attributes and breadcrumbs, and handled
 * exceptions into the client log.
 */
interface CrashReportingApi {
    fun getSymbolicationId(): String

    fun getCrashReporterConfig(): CrashReporterConfig

    fun forceCrash()

    fun addAttribute(key: String, value: String)

    fun leaveBreadcrumb(message: String)

    fun logHandledException(throwable: Throwable)

    fun registerConfigChangeListener(listener: ConfigChangeListener)
}
