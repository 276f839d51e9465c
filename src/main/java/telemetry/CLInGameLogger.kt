package telemetry

import app.auth.session.GamerAccessAgent
import events.EventSink
import events.EventSinkImpl
import app.logging.GamesLogger
import com.netflix.games.performance.telemetry.InGameEvent
import com.netflix.games.performance.telemetry.InGameLoggingService
import com.netflix.games.util.Logger
import com.netflix.cl.Logger as ClLogger

/**
 * Service to log custom ClientLogger events for in-game events.
 */
class CLInGameLogger(logger: GamesLogger, sink: EventSinkImpl, private val session: GamerAccessAgent) :
    InGameLoggingService {
    private val logger: Logger = logger
    private val sink: EventSink = sink

    /**
     * Sends a CL event with raw JSON data using the given CL event type name.
     * Allows the game developer to use custom CL event types.
     * @param eventType The CL event type name
     * @param eventData JSON string payload
     */
    override fun sendCLEvent(
        eventType: String,
        eventData: String,
    ) {
        try {
            val telemetryEvent =
                TelemetryEvent.factory
                    .createFromJson(eventType, eventData, session.getSessionStatus())

            ClLogger.INSTANCE.logEvent(telemetryEvent)
            logger.info("", "" + eventType + "" + eventData)
        } catch(e: IllegalArgumentException) {
            val errorMessage = e.message!!
            logger.error("", errorMessage)
        }
    }

    /**
     * Logs a custom ClientLogger event for an in-game event.
     * @param event The [InGameEvent] to log
     */
    override fun logInGameEvent(event: InGameEvent) {
        try {
            val telemetryEvent =
                TelemetryEvent.factory
                    .createFromEvent(event, session.getSessionStatus())

            ClLogger.INSTANCE.logEvent(telemetryEvent)
            logger.info("", "" + event.name + "" + event)
        } catch (e: IllegalArgumentException) {
            val errorTag = ""
            val errorMessage = e.message ?: ""
            logger.error(errorTag, errorMessage)
        }
    }
}
