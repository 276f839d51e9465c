// Pending: com.netflix.mediaclient.util.StringUtils cannot initialize while its charset name and system property key are
// hidden strings (empty at run time), and the crash handler and LoggingSetup reach it through Log.*Format; move this
// test to src/test/java once StringUtils loads.
package app.logging2

import app.components.ComponentParams
import com.netflix.cl.EventSender
import com.netflix.cl.Logger
import com.netflix.cl.model.envelope.LoggingEnvelope
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LastCrashTest {
    private val previous = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun restoreHandler() = Thread.setDefaultUncaughtExceptionHandler(previous)

    private fun eventsOfNextFlush(): List<JSONObject> {
        val envelopes = mutableListOf<LoggingEnvelope>()
        Logger.setEventSender(object : EventSender {
            override fun enqueueEnvelope(envelope: LoggingEnvelope) {
                envelopes.add(envelope)
            }

            override fun sendEnvelopeWithProfile(envelope: LoggingEnvelope, profileGuid: String?) = Unit
        })
        Logger.flush()
        return envelopes.flatMap { envelope ->
            val deltas = envelope.toJSONObject().getJSONArray("")
            (0 until deltas.length()).map { deltas.getJSONArray(it).getJSONObject(0).getJSONObject("value") }
        }
    }

    @Test
    fun theCrashIsKeptAndReportedOnceAtTheNextStart() {
        val context = RuntimeEnvironment.getApplication()
        val handedOn = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> handedOn.add(e) }
        CrashReporter.installCrashHandler(ComponentParams(context))

        val crash = IllegalStateException("boom")
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
        assertEquals(listOf<Throwable>(crash), handedOn)

        LoggingSetup.startLogging(context)
        val reported = eventsOfNextFlush().map { it.optString("") }.filter { it.contains("boom") }
        assertEquals(1, reported.size)
        assertEquals(IllegalStateException::class.java.name, JSONObject(reported[0]).getString("type"))

        LoggingSetup.startLogging(context)
        assertTrue(eventsOfNextFlush().none { it.optString("").contains("boom") })
    }
}
