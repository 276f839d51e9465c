package telemetry

import com.netflix.cl.model.event.discrete.game.inGame.InGameEventBase
import org.json.JSONObject

/**
 * Wraps an in-game event payload for ClientLogger.
 */
internal class TelemetryEvent(private val payload: JSONObject, clTypeName: String, gameplaySessionId: String?) :
    InGameEventBase(
        null,
        gameplaySessionId,
        null,
        null,
        null,
    ) {
    override fun toJSONObject(): JSONObject =
        super.toJSONObject().apply {
            for (key in payload.keys()) {
                put(key, payload.get(key))
            }
        }

    companion object {
        /** Factory for creating [TelemetryEvent] from game SDK payloads. */
        internal val factory = TelemetryEventFactory()
    }
}
