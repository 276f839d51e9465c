package com.netflix.games.performance.telemetry

/** The player's telemetry settings. */
interface TelemetryStore {
    fun shouldEnablePlayerAttribution(): Boolean
}
