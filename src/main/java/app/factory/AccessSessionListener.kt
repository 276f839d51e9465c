/*
 * Reacts to platform events: when a user agent arrives, it fetches the shared access API, and it
 * ignores status updates. Its companion sets one string field on first use.
 */
package app.factory

import com.netflix.games.player.access.AccessApi
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import app.agent.PlatformListener

/**
 * Application-level listener that initializes the access API once
 * a user agent becomes available.
 */
class AccessSessionListener(private val services: AppServices) : PlatformListener {
    override fun onUserAgent(userAgent: UserAgent) {
        // The cast throws if services.accessApi holds anything other than an AccessApi.
        val accessApi = services.accessApi.value as AccessApi
    }

    override fun updateStatus(status: Status) {
        // No-op
    }

    companion object {
        @JvmStatic
        fun initStrings(repeat: Boolean) {
            if (repeat) {
                initStrings(false)
            }
            userAgentParamName = CrashReportingApiFactory.decodeString("")
        }

        init {
            initStrings(false)
        }

        lateinit var userAgentParamName: String
    }
}
