package com.netflix.games.performance.crashreporting

/** Hears each new crash reporter configuration. */
fun interface ConfigChangeListener {
    fun onConfigChanged(config: CrashReporterConfig)
}
