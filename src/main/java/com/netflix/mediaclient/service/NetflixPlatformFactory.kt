/*
 * Builds the platform in one synchronized call. Logging is started first, then a fixed sequence of
 * agents is created, each with the same PlatformClientContext and its own handler list from the
 * fields below. The agents are collected in order and handed to NetflixPlatformImpl. A single
 * ErrorReporter is shared by the device auth agent and the AgentHost.
 */
package com.netflix.mediaclient.service

import app.agent.GraphQlAgent
import app.agent.PlatformAgent
import app.config.VolleyConfigImpl
import app.auth.session.GamerAccessAgent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.mediaclient.service.user.UserManagerImpl
import com.netflix.nfgsdk.internal.PlatformClientContext
import app.core2.AgentHost
import app.deviceauth.DeviceAuthAgentImpl
import kotlinx.coroutines.Dispatchers
import app.logging2.LoggingAgent
import app.logging2.LoggingSetup
import app.deviceauth2.ErrorReporter
import app.settings.ProfileService2
import app.volley.VolleyRequestAgent

/**
 * Factory constructing the NetflixPlatformImpl instance.
 */
object NetflixPlatformFactory {
    /**
     * The logging and Volley agents get empty handler lists, while every other agent gets a
     * one-element list whose entry is produced by NetflixPlatformImpl.decodeString.
     */
    @JvmField
    val loggingAgentHandlers = emptyList<String>()
    @JvmField
    val volleyAgentHandlers = emptyList<String>()
    @JvmField
    val deviceAuthAgentHandlers = listOf(NetflixPlatformImpl.decodeString(""))
    @JvmField
    val agentHostHandlers = listOf(NetflixPlatformImpl.decodeString(""))
    @JvmField
    val userAgentHandlers = listOf(NetflixPlatformImpl.decodeString(""))
    @JvmField
    val gamerAccessAgentHandlers = listOf(NetflixPlatformImpl.decodeString(""))
    @JvmField
    val userManagerHandlers = listOf(NetflixPlatformImpl.decodeString(""))
    @JvmField
    val platformAgentHandlers = listOf(NetflixPlatformImpl.decodeString(""))
    @JvmField
    val profileAgentHandlers = listOf(NetflixPlatformImpl.decodeString(""))
    @JvmField
    val graphQlAgentHandlers = listOf(NetflixPlatformImpl.decodeString(""))

    /**
     * Constructs the NetflixPlatformImpl instance and all of its agents.
     */
    @Synchronized
    fun createNetflixPlatform(clientContext: PlatformClientContext): NetflixPlatformImpl {
        // Calls are synchronized on the factory object, so concurrent callers run one at a time,
        // but each call still builds a fresh set of agents and a new platform. Both the tag and
        // the message of this log line come from decodeString.
        Log.debug(
            NetflixPlatformImpl.decodeString(""),
            NetflixPlatformImpl.decodeString("")
        )
        val agentList: MutableList<Agent> = ArrayList()

        // Logging Agent
        val context = clientContext.context
        // Logging is started before any agent is created, and the collector it returns is passed
        // to LoggingAgent.
        val mLogCollector = LoggingSetup.startLogging(context)
        agentList += LoggingAgent(clientContext, mLogCollector, loggingAgentHandlers)
        // VolleyRequest Agent
        val alertDetailsAdapter = VolleyConfigImpl(context)
        agentList += VolleyRequestAgent(
            clientContext,
            volleyAgentHandlers,
            alertDetailsAdapter
        )

        // Device auth agent
        val errorReporter = ErrorReporter(clientContext.context)
        // The device auth agent is given Dispatchers.IO as its dispatcher, and the same
        // errorReporter is passed to AgentHost next.
        agentList += DeviceAuthAgentImpl(
            clientContext,
            deviceAuthAgentHandlers,
            errorReporter,
            Dispatchers.IO
        )

        // AgentHost
        agentList += AgentHost(
            clientContext,
            errorReporter,
            agentHostHandlers
        )

        // User Agent
        agentList += UserAgentImpl(clientContext, userAgentHandlers)
        agentList += GamerAccessAgent(clientContext, gamerAccessAgentHandlers)
        // User Manager
        agentList += UserManagerImpl(clientContext, userManagerHandlers)
        agentList += PlatformAgent(clientContext, platformAgentHandlers)
        // Profile Agent
        agentList += ProfileService2(clientContext, profileAgentHandlers)
        // GraphQL Agent
        agentList += GraphQlAgent(clientContext, graphQlAgentHandlers)
        // The agents reach NetflixPlatformImpl in the order they were appended. toList() passes a
        // separate read-only copy, so the mutable agentList is not shared with the platform.
        return NetflixPlatformImpl(
            clientContext,
            agentList.toList(), emptyList()
        )
    }
}
