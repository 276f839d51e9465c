package com.netflix.mediaclient.service

import app.agent.AgentServices
import app.agent.BaseAgent
import app.agent.PlatformAgent
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.lang.reflect.Proxy
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * NetflixPlatformImpl.start refuses a graph in which an agent depends on itself or on an agent it doesn't have,
 * before it reaches the next agent: "b", without dependencies, would be logged through Log.debugFormat and stop on
 * StringUtils' hidden charset (README), as the start timeout's report would.
 */
@RunWith(RobolectricTestRunner::class)
class PlatformStartRulesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val clientContext = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlatformClientContext::class.java)) { _, method, _ ->
        if (method.name == "getContext") app else null
    } as PlatformClientContext

    private fun agent(name: String, vararg dependencies: String) = object : BaseAgent(clientContext, dependencies.toList()) {
        override fun getAgentName() = name
        override fun performInit() {}
    }

    @Test
    fun anAgentDependingOnItselfOrOnAnUnknownAgentIsRefused() {
        assertThrows(IllegalArgumentException::class.java) {
            NetflixPlatformImpl(clientContext, listOf(agent("a", "a"), agent("b")), emptyList()).start()
        }
        assertThrows(IllegalArgumentException::class.java) {
            NetflixPlatformImpl(clientContext, listOf(agent("a", "c"), agent("b")), emptyList()).start()
        }
    }

    // The container holds neither the user agent nor the gamer access agent that the platform agent's setup needs.
    @Test
    fun aPlatformAgentWhoseSetupFailsReportsTheFailure() {
        val platformAgent = PlatformAgent(clientContext, emptyList<String>())
        platformAgent.serviceContainer = AgentServices(clientContext, emptyList())
        platformAgent.performInit()
        val deadline = System.currentTimeMillis() + 10_000
        while (platformAgent.status == null && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertTrue(platformAgent.hasInitStatus())
    }
}
