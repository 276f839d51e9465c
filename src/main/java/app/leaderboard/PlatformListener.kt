package app.leaderboard

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent

/** Gives [LeaderboardApi] the user agent once the platform is ready. */
class PlatformListener(private val api: LeaderboardApi) : app.agent.PlatformListener {
    override fun onUserAgentReady(userAgent: UserAgent) {
        api.userAgent = userAgent
    }

    override fun onStatusChanged(status: Status) {}
}
