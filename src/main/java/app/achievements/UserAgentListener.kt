/*
 * Connects an achievements data source to the platform once a user agent is ready.
 * onUserAgentReady stores the user agent on the data source. It then finds the platform agent
 * among the provided services and copies its account agent's repository and GraphQL client onto
 * the data source before starting a sync. onStatusChanged only logs. The lookup key and messages
 * come from companion fields set by initStrings.
 */
package app.achievements

import app.agent.AgentServices
import app.agent.PlatformAgent
import app.agent.PlatformListener
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent

class UserAgentListener(private val manager: AchievementsDataSource) : PlatformListener {
    override fun onStatusChanged(status: Status) {
        Log.c(logTag, statusMessagePrefix + status)
    }

    override fun onUserAgentReady(userAgent: UserAgent) {
        Log.a(logTag, agentLogMessage)
        manager.userAgent = userAgent
        // The provided object must be AgentServices whose map holds a PlatformAgent under
        // agentKey; otherwise a cast throws and the sync below never runs.
        manager.agentProvider.provide().let {
            val agent = ((it as AgentServices).agentsByName[agentKey] as PlatformAgent).accountAgent
            manager.repository = agent.repository
            manager.graphQlClient = agent.graphQlClient
        }
        // The sync runs after the assignments above, so it sees the new user agent, repository and
        // client.
        AchievementsDataSource.syncAchievements(manager)
        Log.a(logTag, doneLogMessage)
    }

    companion object {
        private lateinit var agentKey: String
        private lateinit var doneLogMessage: String
        private lateinit var agentMissingMessage: String
        private lateinit var statusParamName: String
        private lateinit var statusMessagePrefix: String
        private lateinit var logTag: String
        private lateinit var agentLogMessage: String
        private lateinit var agentIdMessage: String
        private lateinit var agentParamMessage: String
        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(retry: Boolean) {
            if (retry) {
                initStrings(false)
            }
            agentKey = AchievementSync.decryptString("")
            doneLogMessage = AchievementSync.decryptString("")
            agentMissingMessage = AchievementSync.decryptString("")
            statusParamName = AchievementSync.decryptString("")
            statusMessagePrefix = AchievementSync.decryptString("")
            logTag = AchievementSync.decryptString("")
            agentLogMessage = AchievementSync.decryptString("")
            agentIdMessage = AchievementSync.decryptString("")
            agentParamMessage = AchievementSync.decryptString("")
        }
    }
}
