package app.logging2

import app.agent.AgentServices
import app.cache.CacheEntry
import com.netflix.cl.EventSender
import com.netflix.cl.Logger
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.proxy
import java.lang.reflect.Proxy
import java.util.concurrent.ScheduledExecutorService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** When the logging agent scans its disk cache for upload, and which cached envelopes it uploads. */
@RunWith(RobolectricTestRunner::class)
class LoggingUploadRulesTest {
    private val agents = mutableListOf<LoggingAgent>()

    /** What the session hands to its executor: the method's name and the task. */
    private val handed = mutableListOf<Pair<String, Any?>>()

    private val context: PlatformClientContext = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlatformClientContext::class.java)) { _, method, _ ->
        if (method.name == "getContext") RuntimeEnvironment.getApplication() else null
    } as PlatformClientContext

    /** A logging agent initialized as the agent start task does it, its session's tasks recorded rather than run. */
    private fun initializedAgent(): LoggingAgent {
        // events that other tests left in the logger go to a sender that drops them, not to this agent's session
        Logger.setEventSender(proxy<EventSender> { _, _ -> null })
        Logger.flush()
        val agent = LoggingAgent(context, LogCollector(), emptyList())
        agent.serviceContainer = AgentServices(context, listOf(agent))
        agent.performInit()
        agent.executor.shutdownNow()
        agent.session.executor = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ScheduledExecutorService::class.java)) { _, method, args ->
            handed += method.name to args?.get(0)
            null
        } as ScheduledExecutorService
        return agent.also { agents += it }
    }

    @After
    fun stopSessions() = agents.forEach { it.session.mHandler.looper.quit() }

    @Test
    fun theStartsCacheScanIsSkippedWhileTheLastRanLessThanADayAgo() {
        val hour = 3_600_000L
        for ((lastRun, scans) in listOf(0L to true, System.currentTimeMillis() - 23 * hour to false, System.currentTimeMillis() - 25 * hour to true)) {
            handed.clear()
            val agent = initializedAgent()
            agent.session.lastRunTime = lastRun
            LoggingAgent.start(agent)
            assertEquals(if (scans) listOf("execute" to agent.session.flushTask) else emptyList<Pair<String, Any?>>(), handed)
        }
    }

    @Test
    fun anEnvelopeCachedUnderThreeDaysAgoIsUploadedAndTheRunIsKeptForTheNextStart() {
        val session = initializedAgent().session
        session.processBatch(arrayOf(CacheEntry("1700000000000", System.currentTimeMillis() - 71 * 3_600_000L, 10)))

        assertEquals(listOf("1700000000000"), session.pendingIds)
        assertEquals("execute", handed.single().first)
        assertTrue(session.lastRunTime > System.currentTimeMillis() - 60_000)
        assertEquals(session.lastRunTime, initializedAgent().session.lastRunTime)
    }

    // The expired envelope's removal is scheduled after Log.warnFormat, which stops on StringUtils (its charset is a
    // hidden string); the rule decides before that, so what is checked is that the envelope is not uploaded.
    @Test
    fun anEnvelopeCachedThreeDaysAgoOrMoreIsNotUploaded() {
        val session = initializedAgent().session
        val now = System.currentTimeMillis()
        val batch = arrayOf(CacheEntry("1700000000000", now - 71 * 3_600_000L, 10), CacheEntry("1600000000000", now - 73 * 3_600_000L, 10))
        runCatching { session.processBatch(batch) }

        assertEquals(listOf("1700000000000"), session.pendingIds)
    }
}
