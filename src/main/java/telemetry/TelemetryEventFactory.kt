package telemetry

import com.netflix.games.performance.telemetry.Custom
import com.netflix.games.performance.telemetry.InGameEvent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.JsonUtils
import org.json.JSONException
import org.json.JSONObject

internal class TelemetryEventFactory internal constructor() {
    /**
     * Converts an [InGameEvent] to [telemetry.TelemetryEvent].
     * @param event Event to convert
     */
    fun createFromEvent(
        event: InGameEvent,
        gameplaySessionId: String?,
    ): TelemetryEvent =
        if (event is Custom) {
            createFromJson(event.name, event.data, gameplaySessionId)
        } else {
            val json = JsonUtils.serializer.toJson(event)
            val telemetryEvent = createFromJson(clTypeName = event.name, eventDataJson = json, gameplaySessionId)
            telemetryEvent.apply {
                addContextType(event.name)
            }
        }

    /**
     * Creates a [TelemetryEvent] from raw JSON event data.
     * @param clTypeName CL event name
     * @param eventDataJson Raw JSON string from the game
     */
    fun createFromJson(
        clTypeName: String,
        eventDataJson: String,
        gameplaySessionId: String?,
    ): TelemetryEvent {
        require(eventDataJson.toByteArray(Charsets.UTF_8).size <= 8000) {
            "" +
                    clTypeName +
                    ""
        }
        val (eventData, parsed) =
            parseEventData(
                clTypeName,
                eventDataJson,
            )
        return TelemetryEvent(eventData, clTypeName, gameplaySessionId).apply {
            if (parsed) {
                addContextType(clTypeName)
            } else {
                addContextType("")
            }
        }
    }

    // Data that is not valid JSON is logged and wrapped with the parse error instead.
    private fun parseEventData(
        clTypeName: String,
        eventDataJson: String,
    ): Pair<JSONObject, Boolean> =
        try {
            Pair(
                JSONObject(eventDataJson),
                true,
            )
        } catch (e: JSONException) {
            val message = "" + clTypeName

            Log.errorFormat("", message, e)

            Pair(
                JSONObject(hashMapOf("" to (message + e.message))),
                false,
            )
        }
}
