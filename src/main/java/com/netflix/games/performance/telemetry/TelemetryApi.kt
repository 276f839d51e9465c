package com.netflix.games.performance.telemetry

/**
 * The game's telemetry: in-game events and raw CL events into the client log, and whether the player
 * allowed attribution.
 */
interface TelemetryApi {
    fun logEvent(inGameEvent: InGameEvent)

    fun sendCLEvent(clTypeName: String, eventDataJson: String)

    fun shouldEnablePlayerAttribution(): Boolean
}
