/*
 * Builds AppServices on a proxied platform whose agent lookups return a hand-filled AgentServices,
 * and checks what the telemetry and crash-reporting APIs log. Field initialisers run in order, so
 * the logger is redirected into a list only after the services are built and before any test logs.
 * loggedEvents flushes the logger, reaches through each envelope's private fields to the value of
 * every snapshot's first operation, and clears the list, so each test sees only its own events.
 */
package telemetry

import app.agent.AgentServices
import app.auth.session.GamerAccessAgent
import app.factory.AppServices
import app.settings.ProfileService2
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.ExceptionOccurred
import com.netflix.games.performance.telemetry.ProgressCheckpointComplete
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.field
import com.netflix.nfgsdk.internal.gameContextWithoutItsConstructor
import com.netflix.nfgsdk.internal.proxy
import com.netflix.nfgsdk.internal.sendEnvelopesHere
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The telemetry and crash-reporting APIs as AppServices' factories build them, on a doubled platform. */
@RunWith(RobolectricTestRunner::class)
class TelemetryAndCrashReportingApisTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Only getContext is answered, with the test application. Every other call on the context gets
     * null, or false where a boolean is returned.
     */
    private val clientContext: PlatformClientContext = proxy { name, _ -> if (name == "getContext") app else null }
    // The agents' names are hidden (empty at run time) and name their map entries, so each is keyed here by hand.
    private val agents = AgentServices(clientContext, emptyList()).apply {
        agentsByName["access"] = GamerAccessAgent(clientContext, emptyList<String>())
        agentsByName["profile"] = ProfileService2(clientContext, emptyList())
    }
    /**
     * The platform answers both agents and getAgentProvider with the same map, so whichever one
     * the factories ask for finds the access and profile agents.
     */
    private val platform: NetflixPlatform = proxy { name, _ -> if (name == "agents" || name == "getAgentProvider") agents else null }
    private val services = AppServices(platform, gameContextWithoutItsConstructor(app))
    private val envelopes = sendEnvelopesHere()

    /** The events of the next flush, in order. */
    private fun loggedEvents(): List<Any> {
        Logger.flush()
        // The strings must match the logging classes' private field names exactly, or the lookup
        // throws NoSuchFieldException.
        return envelopes.flatMap { e -> (e.field("snapshosts") as List<*>).map { (it!!.field("operations") as List<*>).first()!!.field("value")!! } }
            .also { envelopes.clear() }
    }

    @Test
    fun theGamesEventsGoToTheEventLogAndOneWithDataOver8000BytesIsLeftOut() {
        val telemetry = services.telemetryApi.value
        telemetry.sendCLEvent("LevelUp", """{"level":3}""")
        telemetry.sendCLEvent("LevelUp", "x".repeat(8001))
        telemetry.logEvent(ProgressCheckpointComplete(2.0, "cave", "boss", "first"))

        // Three calls yield two events: the 8001-byte payload is dropped, while the JSON event and
        // the checkpoint stay in call order.
        val (clEvent, inGameEvent) = loggedEvents().map { (it as TelemetryEvent).toJSONObject() }.also { assertEquals(2, it.size) }
        assertEquals("LevelUp", clEvent.getJSONArray("type").getString(0))
        assertEquals(3, clEvent.getInt("level"))
        assertEquals("cave", inGameEvent.getString("checkpointName"))
    }

    @Test
    fun aHandledExceptionGoesToTheEventLogWithItsTypeMessageAndCause() {
        services.crashReportingApi.value.logHandledException(IllegalStateException("boom", RuntimeException("root")))

        // the event's keys are hidden (empty), so its last field, the error, is what its JSON keeps
        val error = JSONObject((loggedEvents().single() as ExceptionOccurred).toJSONObject().getString(""))
        assertEquals(IllegalStateException::class.java.name, error.getString("type"))
        assertEquals("boom", error.getString("message"))
        assertEquals("root", error.getJSONObject("cause").getString("message"))
    }
}
