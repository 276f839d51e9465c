package app.access

import com.netflix.games.player.access.PlayerAccessInfo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Provider of [PlayerAccessInfo].
 *
 * Gets account information for the current user from the user agent.
 */
object PlayerAccessProvider {

    private var profileLabel: String = EngagementEvent.decode("")!!
    private var userStateLabel: String = EngagementEvent.decode("")!!
    private var logTag: String = EngagementEvent.decode("")!!
    private var accessInfoLogFormat: String = EngagementEvent.decode("")!!

    /**
     * Retrieves access information.
     *
     * @param userAgent  user agent to retrieve from.
     * @return PlayerAccessInfo or null if unavailable.
     */
    fun getPlayerAccessInfo(userAgent: UserAgent): PlayerAccessInfo? {
        return createPlayerAccessInfo(userAgent)
    }

    /**
     * Creates access information.
     *
     * @param userAgent  current UserAgent.
     * @return PlayerAccessInfo or null if not available.
     */
    private fun createPlayerAccessInfo(userAgent: UserAgent): PlayerAccessInfo? {
        var info: PlayerAccessInfo? = null
        val profile = userAgent.currentProfile
        Log.debug(logTag, "$profileLabel$profile$userStateLabel${userAgent.userState}")
        if (profile != null && userAgent.userState == UserAgent.UserState.LOGGED_IN) {
            info = PlayerAccessInfo(profile.ucid)
            Log.debugFormat(logTag, accessInfoLogFormat, info)
        }
        return info
    }
}
