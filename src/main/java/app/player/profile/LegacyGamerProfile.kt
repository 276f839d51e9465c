/*
 * Serves the legacy gamer profile id and access token, gating both on the legacy-access setting
 * read from the profile state and logging analytics events around each lookup. The id lookup logs
 * one event per outcome: a disabled error, a missing-id error, or an access record. The token
 * lookup brackets its work with a start and an end event that share one random request id, so the
 * end can be paired with its start and carries the elapsed time.
 */
package app.player.profile

import android.os.SystemClock
import app.auth.session.GamerAccessAgent
import app.factory.ClockSource
import app.settings.PlayerIdentityStore
import app.settings.ProfileService2
import autohandle.RequestHolder
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.mobile.GamerProfileIdAccess
import com.netflix.cl.model.event.discrete.game.mobile.LegacyNetflixAccessTokenGet
import com.netflix.cl.model.event.discrete.game.mobile.LegacyNetflixAccessTokenGetEnd
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.LegacyProfileFields
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.user.isLegacyAccessEnabled
import java.util.UUID

class LegacyGamerProfile(
    gamerProfileId: String?,
    gamerAccessToken: String?,
    eventReporter: RequestHolder,
    sessionSource: GamerAccessAgent,
    profileState: PlayerIdentityStore,
    clock: ClockSource
) : LegacyProfileFields {

    val gamerProfileId: String? = gamerProfileId
    val eventReporter: RequestHolder = eventReporter
    val gamerAccessToken: String? = gamerAccessToken
    val sessionSource: GamerAccessAgent = sessionSource
    val profileState: PlayerIdentityStore = profileState
    val clock: ClockSource = clock

    override fun getGamerProfileId(): NetflixResult<String> {
        // Only an explicit true enables access; a false or null setting is treated as disabled.
        // profileState must be a ProfileService2, or this cast throws.
        val enabled = (profileState as ProfileService2).state.value.getSettings().isLegacyAccessEnabled
        if (enabled != true) {
            val err = ErrorOccurred(
                null,
                ErrorType.identity,
                ErrorDetails(
                    StatusCode.l0.toString(),
                    (-203).toString(),
                    false,
                    null,
                    null
                ),
                sessionSource.getSessionStatus()
            )
            Logger.INSTANCE.logEvent(err)
            return NetflixResult.withError(-9, identityErrorKey)
        }

        // Checked only after the setting, so a disabled profile reports the disabled error even
        // when an id exists.
        val profileId = gamerProfileId
        if (profileId == null) {
            val err = ErrorOccurred(
                null,
                ErrorType.identity,
                ErrorDetails(
                    StatusCode.I.toString(),
                    (-83).toString(),
                    false,
                    null,
                    null
                ),
                sessionSource.getSessionStatus()
            )
            Logger.INSTANCE.logEvent(err)
            return NetflixResult.withError(-1, profileNullKey)
        }

        val access = GamerProfileIdAccess(
            null,
            sessionSource.getSessionStatus()
        )
        Logger.INSTANCE.logEvent(access)
        return NetflixResult.withData(profileId)
    }

    override fun getGamerAccessToken(): NetflixResult<String> {
        // A fresh id per call ties this call's start and end events together.
        val requestId = UUID.randomUUID().toString()
        // Uses the monotonic elapsed-realtime clock, so the reported duration is not skewed by
        // wall-clock changes.
        val start = SystemClock.elapsedRealtime()

        val startEvent = LegacyNetflixAccessTokenGet(requestId, sessionSource.getSessionStatus())
        Logger.INSTANCE.logEvent(startEvent)

        val enabled = (profileState as ProfileService2).state.value.getSettings().isLegacyAccessEnabled
        // Disabled wins over a present token, and error -1 comes back only when access is enabled
        // but no token was supplied.
        val result = when {
            enabled != true -> NetflixResult.withError(-9, tokenErrorKey)
            gamerAccessToken != null -> NetflixResult.withData(gamerAccessToken)
            else -> NetflixResult.withError(-1, tokenNullKey)
        }

        // Error message and code are null on success, so the end event records them only for
        // failures; duration is milliseconds since start.
        val end = LegacyNetflixAccessTokenGetEnd(
            result.error?.message,
            true,
            1L,
            result.error?.code?.toString(),
            SystemClock.elapsedRealtime() - start,
            requestId,
            sessionSource.getSessionStatus()
        )
        Logger.INSTANCE.logEvent(end)
        return result
    }

    /**
     * Error messages attached to each NetflixResult error, computed once when the class is first
     * loaded.
     */
    companion object {
        val tokenErrorKey: String = StringDecoder.decode("")
        val identityErrorKey: String = StringDecoder.decode("")
        val tokenNullKey: String = StringDecoder.decode("")
        val profileNullKey: String = StringDecoder.decode("")
    }
}
