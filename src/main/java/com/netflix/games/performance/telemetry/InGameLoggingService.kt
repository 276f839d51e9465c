package com.netflix.games.performance.telemetry

/** Logs the game's events into the client log. */
interface InGameLoggingService {
    fun sendCLEvent(eventType: String, eventData: String)

    fun logInGameEvent(event: InGameEvent)
}
