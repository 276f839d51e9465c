/*
 * Checks how the client logger batches: events and context changes collect in the shared Logger
 * state until flush packs them into one envelope and hands it to the event sender. Each test
 * installs a sender that records queued envelopes and priority sends, then flushes and clears so
 * that nothing left by earlier tests is counted. An envelope's deltas are read as a JSON array of
 * snapshots. Each snapshot is a list of op objects that name an event, an added context or a
 * removed one.
 */
package com.netflix.cl

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.context.WifiConnection
import com.netflix.cl.model.envelope.LoggingEnvelope
import com.netflix.cl.model.event.discrete.AppHeartbeat
import com.netflix.cl.model.event.session.action.Navigate
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class LoggerTest {
    /**
     * Envelopes from enqueueEnvelope, the ordinary flush path.
     */
    private val queued = mutableListOf<LoggingEnvelope>()
    /**
     * Envelopes sent at once together with a profile id, the path a priority event takes.
     */
    private val sentWithProfile = mutableListOf<Pair<LoggingEnvelope, String?>>()

    @Before
    fun sendToThisTest() {
        Logger.setEventSender(object : EventSender {
            override fun enqueueEnvelope(envelope: LoggingEnvelope) {
                queued.add(envelope)
            }

            override fun sendEnvelopeWithProfile(envelope: LoggingEnvelope, profileGuid: String?) {
                sentWithProfile.add(envelope to profileGuid)
            }
        })
        // Flushes whatever earlier tests left into this sender, and the clear below drops it, so
        // each test starts from an empty queue.
        Logger.flush()
        queued.clear()
    }

    // The envelope's keys are hidden strings (empty at run time), so its last field, the deltas, is what stays.
    private fun deltas(envelope: LoggingEnvelope): JSONArray = envelope.toJSONObject().getJSONArray("")

    private fun ops(snapshot: JSONArray) = (0 until snapshot.length()).map { snapshot.getJSONObject(it) }

    @Test
    fun anEventLoggedGoesOutInTheNextEnvelopeWithTheStateChangesAfterIt() {
        val id = Logger.logEvent(AppHeartbeat())
        val wifi = WifiConnection()
        Logger.addContext(wifi)

        // The second flush has nothing pending and returns false, so one flush yields exactly one
        // envelope.
        assertTrue(Logger.flush())
        assertFalse(Logger.flush())

        val envelope = queued.single()
        assertEquals(1, envelope.numberOfEvents)
        val ops = ops(deltas(envelope).getJSONArray(0))
        // The context added after the event appears in that event's snapshot as a remove op
        // carrying the context's id.
        assertEquals(listOf("event", "remove"), ops.map { it.getString("op") })
        assertEquals(id, ops[0].getLong("id"))
        assertEquals(wifi.id, ops[1].getLong("id"))
    }

    @Test
    fun anExclusiveContextReplacesTheOneOfItsClass() {
        val first = WifiConnection()
        Logger.addContext(first)
        Logger.logEvent(AppHeartbeat())
        val second = WifiConnection()
        Logger.addContext(second)
        Logger.flush()

        // drop(1) skips the event op. The replaced context shows as an add with its value, and the
        // replacing one as a remove.
        val ops = ops(deltas(queued.single()).getJSONArray(0)).drop(1)
        assertEquals(listOf("add" to first.id, "remove" to second.id), ops.map { it.getString("op") to it.getLong("id") })
        assertTrue(ops[0].has("value"))
    }

    @Test
    fun exclusiveActionsEndFailOrStayOpenByName() {
        // Starting a Navigate session registers it as an exclusive session, which is then looked
        // up by name.
        Logger.INSTANCE.startSession(Navigate(AppView.login, null, CommandValue.SelectCommand, null))
        assertTrue(Logger.existExclusiveSession(""))

        // After the failure no exclusive session is open, and the end call that follows adds no
        // snapshot, as the count of 2 shows.
        ExtLogger.failedExclusiveAction("", "timeout")
        assertNull(Logger.getExclusiveSession(""))
        ExtLogger.INSTANCE.endExclusiveAction("")

        Logger.flush()
        val snapshots = deltas(queued.single())
        assertEquals(2, snapshots.length())
        // the session enters the state after its start and leaves it before the event that ends it
        assertEquals(listOf("event", "remove", "add"), ops(snapshots.getJSONArray(0)).map { it.getString("op") })
        // The second snapshot belongs to the failure and carries its reason.
        assertEquals("timeout", ops(snapshots.getJSONArray(1))[0].getJSONObject("value").getString(""))
    }

    @Test
    fun aPriorityEventGoesOutAtOnceUnderTheProfile() {
        Logger.logEvent(AppHeartbeat())
        // The priority event goes out at once and takes the pending ordinary event with it: two
        // events under the profile and nothing queued.
        Logger.logPriorityEvent(AppHeartbeat(), "P1")

        val (envelope, profile) = sentWithProfile.single()
        assertEquals("P1", profile)
        assertEquals(2, envelope.numberOfEvents)
        assertTrue(queued.isEmpty())
    }
}
