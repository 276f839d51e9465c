/*
 * Offers the same operations as CrashReportingApi, one for one, though addAttribute's second
 * parameter is called name here rather than value.
 */
package com.netflix.games.performance.crashreporting

/** What the crash reporting client delegates to. */
interface CrashReportingService {
    fun getSymbolicationId(): String

    fun getCrashReporterConfig(): CrashReporterConfig

    fun forceCrash()

    fun addAttribute(key: String, name: String)

    fun leaveBreadcrumb(message: String)

    fun logHandledException(throwable: Throwable)

    fun registerConfigChangeListener(listener: ConfigChangeListener)
}
