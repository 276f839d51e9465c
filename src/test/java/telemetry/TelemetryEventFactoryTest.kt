/*
 * Checks TelemetryEvent's shared factory. A JSON payload becomes an event whose JSON holds the
 * game's fields, with the type name first in types. An in-game event keeps its own fields, and a
 * payload over 8000 bytes is rejected.
 */
package telemetry

import com.netflix.games.performance.telemetry.ProgressCheckpointComplete
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TelemetryEventFactoryTest {
    private val factory = TelemetryEvent.factory

    @Test
    fun aClEventCarriesTheGamesFieldsUnderItsTypeName() {
        val event = factory.createFromJson("LevelUp", """{"level":3,"hero":"ada"}""", "session-1")

        val json = event.toJSONObject()
        assertEquals(3, json.getInt("level"))
        assertEquals("ada", json.getString("hero"))
        assertEquals("LevelUp", event.types[0])
    }

    @Test
    fun anInGameEventIsSerializedWithItsOwnFields() {
        val event = factory.createFromEvent(ProgressCheckpointComplete(2.0, "cave", "boss", "first"), "session-1")

        val json = event.toJSONObject()
        assertEquals("cave", json.getString("checkpointName"))
        assertEquals(2.0, json.getDouble("checkpointNumber"), 0.0)
    }

    @Test
    fun dataOver8000BytesIsRefused() {
        // runCatching captures the throw so its type can be checked. If nothing is thrown,
        // exceptionOrNull gives null and the assertion fails.
        val oversized = runCatching { factory.createFromJson("LevelUp", "x".repeat(8001), null) }.exceptionOrNull()
        assertTrue(oversized is IllegalArgumentException)
    }
}
