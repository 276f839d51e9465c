package com.netflix.games.messaging.internal

import app.deeplinks.DeepLinkHandler
import app.logging.GamesLogger
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.AppHeartbeat
import com.netflix.nfgsdk.internal.sendEnvelopesHere
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test

class DeepLinksTest {
    private val queued = sendEnvelopesHere()

    // A deep link goes into the client log's state as its (exclusive) link input; the next link replaces it, and the
    // snapshot of the event logged between the two keeps the replaced one. Its keys are hidden (empty at run time),
    // so its last field, the link it records, is what stays.
    private fun snapshots(): List<List<JSONObject>> {
        Logger.flush()
        val deltas = queued.single().toJSONObject().getJSONArray("")
        return (0 until deltas.length()).map { i ->
            val ops = deltas.getJSONArray(i)
            (0 until ops.length()).map { ops.getJSONObject(it) }
        }
    }

    @Test
    fun aLinkTheGameProcessedIsLoggedApartFromOneItDidNotAndABlankLinkIsRefused() {
        val api = DeepLinksClientImpl(DeepLinkHandler(Logger, GamesLogger(), ""), GamesLogger(), coroutineContext = Dispatchers.Unconfined)

        api.handleDeepLink("game://level/1", true)
        Logger.logEvent(AppHeartbeat())
        api.handleDeepLink("game://level/1", false)
        Logger.logEvent(AppHeartbeat())
        api.handleDeepLink(" ", false)
        Logger.logEvent(AppHeartbeat())
        api.handleDeepLink("game://level/2", true)

        val (first, second, third) = snapshots()
        assertEquals(listOf("event", "add", "remove"), first.map { it.getString("op") })
        assertEquals("true", first[1].getJSONObject("value").getString(""))
        assertEquals(listOf("event"), second.map { it.getString("op") })
        assertEquals("false", third[1].getJSONObject("value").getString(""))
    }
}
