/*
 * Keeps one shared platform instance and gives callers access to it and to the agents inside it.
 * createPlatform always replaces the stored instance, while getOrCreateNetflixPlatform builds one
 * only when none exists. Lookups return null or report failure when no platform has been created
 * yet.
 */
package com.netflix.mediaclient.service

import app.auth.session.GamerAccessService
import app.auth.session.GamerAccessAgent
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * Holds the NetflixPlatform instance.
 */
object NetflixPlatformProvider {
    /**
     * Written only under the object's lock by createPlatform; the readers below are not
     * synchronized.
     */
    var platform: NetflixPlatformImpl? = null

    @Synchronized fun createPlatform(context: PlatformClientContext): NetflixPlatformImpl {
        platform = NetflixPlatformFactory.createNetflixPlatform(context)
        return platform as NetflixPlatformImpl
    }

    /**
     * Null when there is no platform or no GamerAccessService agent; otherwise the agent, cast to
     * GamerAccessAgent, gives its session status.
     */
    fun getGamePlaySessionId(): String? {
        val provider = platform?.agentRegistry
        val gamerAccess: GamerAccessService? = provider?.findAgent(
            GamerAccessService::class.java
        )
        return (gamerAccess as GamerAccessAgent?)?.getSessionStatus()
    }

    val gamePlaySessionId: String?
        @JvmName("gamePlaySessionId") get() = getGamePlaySessionId()

    @get:JvmName("netflixPlatform")
    val netflixPlatform: NetflixPlatformImpl?
        get() { return platform }

    fun getNetflixPlatform(): NetflixPlatformImpl? = platform

    /**
     * Returns the NetflixPlatform instance, creating it if it does not exist yet.
     * @return the NetflixPlatform instance.
     */
    @Synchronized fun getOrCreateNetflixPlatform(clientContext: PlatformClientContext): NetflixPlatform {
        // Synchronized with createPlatform on the same object, so two first calls cannot both
        // create a platform.
        return platform ?: return createPlatform(clientContext)
    }

    /**
     * @param clazz  The class interface of the agent.
     * @param listener The listener.
     */
    @Synchronized fun <T : Agent> registerAgentReadyListener(
        clazz: Class<T>,
        listener: AgentReadyListener
    ) {
        // With a platform, the agent for clazz must exist, or this throws IllegalStateException
        // naming the class; the listener is then added to that agent. Without a platform, the
        // listener is told at once through onFailed.
        val platform = netflixPlatform
        if (platform != null) {
            val target: Agent =
                platform.agentRegistry.findAgent(clazz) ?: throw IllegalStateException(NetflixPlatformImpl.decodeString("") + clazz.getSimpleName())
            Log.debug(NetflixPlatformImpl.decodeString(""), NetflixPlatformImpl.decodeString("") + listener + NetflixPlatformImpl.decodeString("") + target.agentName)
            target.addListener(listener)
            return
        }
        listener.onFailed()
    }
}
