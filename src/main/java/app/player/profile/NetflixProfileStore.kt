/*
 * Answers current-profile requests for the ProfileStore interface. Each call logs a
 * CurrentProfileGet event, then checks platform readiness and the user agent's selected profile.
 * It either returns an error code or wraps the user agent's profile fields in a
 * LegacyCurrentProfile. It then logs a matching end event with the outcome and elapsed time.
 * Preferred-language changes pass straight through to the user agent.
 */
package app.player.profile

import autohandle.RequestHolder
import app.factory.ClockImpl
import com.netflix.cl.model.event.discrete.game.mobile.CurrentProfileGet
import com.netflix.cl.model.event.discrete.game.mobile.CurrentProfileGetEnd
import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.ProfileStore
import com.netflix.games.util.Logger
import com.netflix.games.util.LoggingContext
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import events.EventSinkImpl
import app.logging.GamesLogger
import app.auth.session.GamerAccessAgent
import app.settings.PlayerIdentityStore
import com.netflix.games.player.profiles.CurrentProfile
import java.util.UUID
import com.netflix.cl.Logger as ClLogger

class NetflixProfileStore constructor(
    private val platform: NetflixPlatform,
    private val userAgent: UserAgent,
    private val sessionIdProvider: GamerAccessAgent,
    private val profileSettings: PlayerIdentityStore,
    eventSink: EventSinkImpl,
    logger: GamesLogger,
    logTag: String
) : ProfileStore, LoggingContext {

    override val logger: Logger = logger

    override val tag: String
        get() = ProfileStoreStrings.decrypt("")

    /**
     * One tracker is shared by every LegacyGamerProfile this store builds, so all of them report
     * through the same event sink.
     */
    private val profileEventTracker = RequestHolder(eventSink)

    override fun getCurrentProfile(): NetflixResult<CurrentProfile> {
        val localProfile = userAgent.currentProfile
        // The session status is read once, before the checks, so the start and end events carry
        // the same value.
        val sessionId = sessionIdProvider.getSessionStatus()
        val startTime = System.currentTimeMillis()
        // A fresh random id for each call links this call's CurrentProfileGet and
        // CurrentProfileGetEnd events.
        val requestId = UUID.randomUUID().toString()
        val clLogger = ClLogger.INSTANCE
        clLogger.logEvent(CurrentProfileGet(requestId, sessionId))

        // Readiness is checked first, so an unready platform gives -2 even when no profile is
        // selected. -3 covers a missing profile, or one where the profile gate or menu should be
        // shown.
        val result: NetflixResult<CurrentProfile> = when {
            !platform.isReady() -> {
                logDebug(ProfileStoreStrings.decrypt(""))
                NetflixResult.withError(-2, ProfileStoreStrings.decrypt(""))
            }
            localProfile == null || userAgent.shouldShowProfileGateOrMenu() -> {
                logDebug(ProfileStoreStrings.decrypt(""))
                NetflixResult.withError(-3, ProfileStoreStrings.decrypt(""))
            }
            else -> {
                // Each successful call builds new profile objects with their own ClockImpl.
                val currentProfile = LegacyCurrentProfile(
                    localProfile.ucid,
                    localProfile.fullHandle,
                    localProfile.gamePreferredLanguage,
                    LegacyGamerProfile(
                        localProfile.gamerProfileId,
                        localProfile.gamerAccessToken,
                        profileEventTracker,
                        sessionIdProvider,
                        profileSettings,
                        ClockImpl()
                    )
                )
                NetflixResult.withData(currentProfile)
            }
        }

        // Wall-clock milliseconds spent on the checks and object construction; for example, a
        // start of 1000 and an end of 1003 gives 3.
        val duration = System.currentTimeMillis() - startTime
        val errorMessage = result.error?.message
        val hasData = result.data != null
        val networkRequest = 1L
        val errorCode = result.error?.code?.toString()
        // On the error paths hasData is false and the code and message are filled in; on success
        // both are null.
        clLogger.logEvent(CurrentProfileGetEnd(errorMessage, hasData, networkRequest, errorCode, duration, requestId, sessionId))

        return result
    }

    override fun setPreferredLanguage(language: String) {
        userAgent.setPreferredLanguage(language)
    }
}
