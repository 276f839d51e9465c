package com.netflix.mediaclient.service

import android.content.Context
import android.os.Looper
import app.agent.BaseAgent
import app.agent.PlatformListener
import com.google.gson.Gson
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.impl.SdkUiImpl
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.time.Duration
import netflix.lifecycle.StatusCodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetflixPlatformImplTest {
    private val app = RuntimeEnvironment.getApplication()
    private val clientContext = object : PlatformClientContext {
        override fun getAppId() = "game"
        override fun getStartTime() = 0L
        override fun getContext(): Context = app
        override fun getGson() = Gson()
        override fun getPackageName(): String = app.packageName
        override fun getUi(): SdkUiImpl? = null
    }
    private val started = mutableListOf<String>()

    /** An agent that records its start and reports [result], or nothing when [result] is null. */
    private open inner class TestAgent(private val name: String, deps: List<String>, private val result: Status?) :
        BaseAgent(clientContext, deps) {
        override fun getAgentName() = name

        override fun performInit() {
            synchronized(started) { started += name }
            result?.let { updateStatus(it) }
        }
    }

    private inner class TestUserAgent : TestAgent("user", listOf("device"), StatusCodes.OK), UserAgent

    private fun agent(name: String, vararg deps: String, result: Status? = StatusCodes.OK) = TestAgent(name, deps.toList(), result)

    /** Starts a platform of [agents] and runs the main thread until its listener hears the end of the start. */
    private fun startAndListen(agents: List<Agent>, maxWait: Duration = Duration.ofSeconds(5)): String {
        val platform = NetflixPlatformImpl(clientContext, agents, emptyList())
        var heard: String? = null
        platform.initialize(object : PlatformListener {
            override fun onUserAgentReady(userAgent: UserAgent) { heard = "ready: " + userAgent.agentName }
            override fun onStatusChanged(status: Status) { heard = "failed: " + status.statusCode }
        })
        val step = maxWait.dividedBy(500)
        var waited = Duration.ZERO
        while (heard == null && waited < maxWait) {
            shadowOf(Looper.getMainLooper()).idleFor(step)
            Thread.sleep(1)
            waited += step
        }
        return heard ?: "nothing"
    }

    @Test
    fun agentsStartAfterTheirDependenciesAndListenersHearReady() {
        val heard = startAndListen(listOf(TestUserAgent(), agent("device", "logging"), agent("logging")))
        assertEquals("ready: user", heard)
        assertEquals(listOf("logging", "device", "user"), started)
    }

    @Test
    fun aDependencyOnItselfOrOnAnUnknownAgentIsRefused() {
        for (agents in listOf(listOf(agent("logging"), agent("device", "device")), listOf(agent("logging"), agent("device", "drm")))) {
            val platform = NetflixPlatformImpl(clientContext, agents, emptyList())
            assertThrows(IllegalArgumentException::class.java) { platform.start() }
        }
        assertEquals(emptyList<String>(), started)
    }

    @Test
    fun anAgentsFailureOrTheStartTimeoutReachesTheListeners() {
        assertEquals("failed: INIT_FAILED", startAndListen(listOf(agent("logging", result = StatusCodes.INIT_FAILED), agent("device", "logging"))))
        assertEquals("failed: TIMEOUT", startAndListen(listOf(agent("logging", result = null)), Duration.ofSeconds(100)))
    }
}
