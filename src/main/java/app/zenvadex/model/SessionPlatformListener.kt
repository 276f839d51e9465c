/*
 * Connects a game session to the platform's user agent once the platform hands one over.
 * onUserAgent stores the agent on the session and wires the sync manager, its database and its
 * profile listener to it. It then registers a ProfileChangeListener, starts a profile sync and
 * refreshes the codec on the session scope. onStatus only logs the status as an error.
 */
package app.zenvadex.model

import app.agent.PlatformListener
import zenvadex.ZenvaDexCodec
import app.zenvadex.sync.ProfileChangeListener
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.launch

class SessionPlatformListener(val session: GameSession) : PlatformListener {

    override fun onStatus(status: Status) {
        Log.error(logTag, statusLogPrefix + status)
    }

    override fun onUserAgent(agent: UserAgent) {
        Log.debug(logTag, connectingLogMessage)
        val activeSession = session

        activeSession.currentUserAgent = agent

        val syncManager = activeSession.platformHelper
        val zenvaDexRepository = activeSession.dataStore

        // Attach the sync manager and its profile listener to the new user agent
        syncManager.userAgent = agent
        syncManager.session = zenvaDexRepository
        // The database gets the same agent and data store that were just set on the sync manager.
        syncManager.database.initialize(agent, zenvaDexRepository)
        val profileSync = syncManager.listener
        val requestQueue = syncManager.requestQueue
        val zenvaDexClient = syncManager.networkClient
        profileSync.userAgent = agent
        profileSync.sourceHolder = requestQueue
        profileSync.syncClient = zenvaDexClient
        val listener = ProfileChangeListener(profileSync)
        // profileSync.userAgent was set to the new agent a few lines above, so this registers on
        // that agent and its profile changes reach the profile sync.
        profileSync.userAgent.addListener(listener)
        profileSync.syncProfile(startMessage)
        Log.debug(logTag, attachedLogMessage)
        // launch returns at once, so the refresh does not hold up this callback.
        session.scope.launch {
            ZenvaDexCodec.refresh(null, session.dataStore)
        }
    }

    private companion object {
        private val statusLogPrefix: String = ""
        private val connectingLogMessage: String = ""
        private val attachedLogMessage: String = ""
        private val startMessage: String = ""
        private val logTag: String = ""
    }
}
