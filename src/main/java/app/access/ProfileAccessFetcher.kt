package app.access

import android.content.Context
import app.auth.session.GamerAccessService
import app.auth.session.GamerAccessAgent
import app.core.PlatformSession
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.ProfileUtils
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.mediaclient.service.user.UserSessionHolder
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.nfgsdk.internal.GameAppContext
import netflix.lifecycle.StatusCodes

/**
 * Maps the current user's state into an [AccessResult].
 *
 * When the user state is [UserAgent.UserState.LOGGED_IN] or
 * [UserAgent.UserState.PROFILE_REQUIRED], access is checked via
 * [GamerAccessAgent.hasAccess]:
 *
 * - If the agent reports no access → [AccessLevel.ERROR]
 * - If the profile state is [UserAgent.UserState.LOGGED_IN] and the current
 *   profile needs no profile gate → [AccessLevel.GRANTED]
 * - Otherwise → [AccessLevel.PROFILE_GATE], forwarding the current [ProfileGateReason]
 *
 * For all other user states, logs a warning and returns [AccessLevel.ERROR].
 */
class ProfileAccessFetcher(
    context: Context,
    gameContext: GameAppContext,
    platform: NetflixPlatform,
    userAgent: UserAgent,
    settings: UserSessionHolder,
    gamerAccess: GamerAccessService,
) : PlatformSession(context, gameContext, platform, userAgent, settings, gamerAccess) {
    override suspend fun loadSession(): AccessResult {
        // Fails early when the agent is not a UserAgentImpl
        userAgent as UserAgentImpl
        Log.info(TextResources.decode(""), TextResources.decode("") + userAgent.userState)
        when (userAgent.userState) {
            UserAgent.UserState.LOGGED_IN,
            UserAgent.UserState.PROFILE_REQUIRED -> {
                val hasAccess = (settings as GamerAccessAgent).hasAccess()
                if (hasAccess) {
                    Log.debug(TextResources.decode(""), TextResources.decode(""))
                    val profile = (userAgent as UserAgentImpl).profileManager
                    if (
                        profile.getUserState() == UserAgent.UserState.LOGGED_IN &&
                        !ProfileUtils.requiresProfileGate(profile.currentProfile)
                    ) {
                        return AccessResult(
                            AccessLevel.GRANTED,
                            StatusCodes.OK,
                            TextResources.decode(""),
                            cached = true,
                        )
                    }
                    val reason: ProfileGateReason = (userAgent as UserAgentImpl).profileManager.getProfileGateReason()
                    return AccessResult(
                        AccessLevel.PROFILE_GATE,
                        StatusCodes.OK,
                        profileGateReason = reason,
                        cached = true,
                    )
                }
                return AccessResult(
                    AccessLevel.ERROR,
                    StatusCodes.NO_ACCESS,
                    null,
                    cached = true,
                )
            }
            else -> {
                Log.warn(TextResources.decode(""), TextResources.decode(""))
                return AccessResult(AccessLevel.ERROR, StatusCodes.INVALID_USER_STATE, cached = true)
            }
        }
    }

    companion object
}
