/*
 * Sets or resets the player's preferred language and looks up player identities, logging a start
 * event and an end event for each call. Before fetching, both language calls pass the current
 * profile guid to profileTracker.logFailure. If the fetch fails with code -7, they store a
 * ProfileLanguageKey in profileTracker, both in memory and in preferences, and return success
 * instead of the error. toErrorResult turns any exception thrown by a fetcher into an error
 * result. A network callback that holds this service is registered when the service is built.
 */
package app.player.profile

import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.SystemClock
import app.auth.session.GamerAccessAgent
import app.graphql.DataFetcher
import app.graphql.ProfilesFetcher
import app.graphql.StatusFetcher
import autohandle.RequestHolder
import com.netflix.cl.model.event.discrete.game.GetPlayerIdentitiesRequest
import com.netflix.cl.model.event.discrete.game.GetPlayerIdentitiesResponse
import com.netflix.cl.model.event.discrete.game.mobile.PreferredLanguageReset
import com.netflix.cl.model.event.discrete.game.mobile.PreferredLanguageResetCached
import com.netflix.cl.model.event.discrete.game.mobile.PreferredLanguageResetEnd
import com.netflix.cl.model.event.discrete.game.mobile.PreferredLanguageSet
import com.netflix.cl.model.event.discrete.game.mobile.PreferredLanguageSetCached
import com.netflix.cl.model.event.discrete.game.mobile.PreferredLanguageSetEnd
import com.netflix.cl.model.game.PlayerIdentity
import com.netflix.cl.model.game.PlayerIdentityResult
import com.netflix.cl.model.game.PlayerIdentityServiceStatus
import com.netflix.cl.model.game.PlayerStatus
import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.PlayerId
import com.netflix.games.player.profiles.ProfileResult
import com.netflix.games.player.profiles.ProfileService
import com.netflix.games.util.Logger
import com.netflix.games.util.LoggingContext
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.PrefsEditor
import events.EventSinkImpl
import app.logging.GamesLogger
import java.util.UUID
import com.netflix.cl.Logger as ClLogger

class PlayerProfileService(
    private val platform: NetflixPlatform,
    private val userAgent: UserAgent,
    private val clientSession: GamerAccessAgent,
    eventSink: EventSinkImpl,
    gameLogger: GamesLogger,
    name: String,
) : ProfileService, LoggingContext {

    override val logger: Logger = gameLogger
    override val tag: String get() = ""
    private val eventReporter = RequestHolder(eventSink)
    /**
     * Shared with ProfileRequester and LanguageRequester, which both hold this service; pending
     * language keys live in currentProfile and are saved through a PrefsEditor on the client
     * context.
     */
    internal val profileTracker = ProfileSyncManager(
        PrefsEditor(userAgent.getClientContext().getContext()),
        userAgent,
        ProfileRequester(this),
        LanguageRequester(this)
    )

    init {
        val request = NetworkRequest.Builder()
            .addCapability(12)
            .build()
        val connectivityManager = userAgent.getClientContext().getContext()
            .getSystemService(ConnectivityManager::class.java) as ConnectivityManager
        // Registration runs in the constructor, so creating the service needs a context that can
        // supply a ConnectivityManager.
        connectivityManager.registerNetworkCallback(request, NetworkAvailabilityCallback(this))
    }

    /**
     * Returns the fetch result unchanged unless it failed with -7; in that case the language is
     * cached for the current profile and reported as set.
     */
    override suspend fun setPreferredLanguage(language: String): NetflixResult<String> {
        val requestId = UUID.randomUUID().toString()
        val startTime = SystemClock.elapsedRealtime()
        val sessionId = clientSession.getSessionStatus()

        ClLogger.logEvent(PreferredLanguageSet(language, requestId, sessionId))

        // This runs before the fetch and is skipped when there is no current profile.
        userAgent.getCurrentProfileGuid()?.let {
            profileTracker.logFailure(it)
        }

        val result = loadProfile(language)
        // fetchProfiles maps -7 to errorNetwork, so only that error leads to caching.
        val shouldFallback = result.error?.code == -7
        // Set only when the language could be cached for a later retry
        var cached = false
        val finalResult = if (shouldFallback) {
            // The guid is read again after the suspending fetch, so the cached key uses whichever
            // profile is current at that point.
            val guid = userAgent.getCurrentProfileGuid()
            if (guid != null) {
                val key = ProfileLanguageKey(language, guid)
                // The key is set in memory and then persisted, so both hold the same pending
                // language.
                profileTracker.currentProfile.set(key)
                profileTracker.saveProfile(key)
                ClLogger.logEvent(PreferredLanguageSetCached(language, requestId, clientSession.getSessionStatus()))
                cached = true
                NetflixResult.withData(language)
            } else {
                // With no profile, nothing is cached and the caller gets -3 even though the real
                // error was -7.
                logError("")
                NetflixResult.withError(-3, "")
            }
        } else {
            result
        }

        // Session status is read again because it may have changed while the call was suspended.
        val endSessionId = clientSession.getSessionStatus()
        // elapsedRealtime is monotonic: a start at 1000 and an end at 1450 give 450 ms, whatever
        // happens to the wall clock.
        val elapsedTime = SystemClock.elapsedRealtime() - startTime
        ClLogger.logEvent(
            PreferredLanguageSetEnd(
                language,
                finalResult.error?.message,
                cached,
                1L,
                finalResult.error?.code?.toString(),
                elapsedTime,
                requestId,
                endSessionId
            )
        )

        return finalResult
    }

    /**
     * The result is returned as is; the status mapping below only feeds the response event.
     */
    override suspend fun fetchProfiles(playerIds: Set<PlayerId>): NetflixResult<Map<String, ProfileResult>> {
        val ids = playerIds.map { it.value }
        val sessionId = clientSession.getSessionStatus()
        ClLogger.logEvent(GetPlayerIdentitiesRequest(ids.toTypedArray(), sessionId))

        // When the platform is not ready, no fetch is made and the result is -2, which maps to
        // errorPlatformNotInitialized.
        val result = if (!platform.isReady) {
            NetflixResult.withError(-2, "")
        } else {
            try {
                ProfilesFetcher(userAgent, ArrayList(ids)).fetchProfiles()
            } catch (e: Exception) {
                toErrorResult(e)
            }
        }

        // Each entry gets notFound for -2002 and unavailable for -2003; any other code, or no
        // error, counts as ok. With no data, the event carries an empty array.
        val identityResults = result.data?.values?.map { rawResult ->
            PlayerIdentityResult(
                rawResult.profile?.let { profile -> PlayerIdentity(profile.playerId) },
                when (rawResult.error?.code) {
                    -2002 -> PlayerStatus.notFound
                    -2003 -> PlayerStatus.unavailable
                    else -> PlayerStatus.ok
                }
            )
        }?.toTypedArray() ?: emptyArray()

        // Codes not listed, such as -3, give errorUnknown, while a result with no error gives ok.
        val serviceStatus = when (result.error?.code) {
            -1 -> PlayerIdentityServiceStatus.errorUnknown
            -2 -> PlayerIdentityServiceStatus.errorPlatformNotInitialized
            -7 -> PlayerIdentityServiceStatus.errorNetwork
            -2001 -> PlayerIdentityServiceStatus.errorLimitExceeded
            else -> if (result.error == null) {
                PlayerIdentityServiceStatus.ok
            } else {
                PlayerIdentityServiceStatus.errorUnknown
            }
        }

        ClLogger.logEvent(GetPlayerIdentitiesResponse(serviceStatus, identityResults, sessionId))
        return result
    }

    /**
     * Same flow as setPreferredLanguage, but it uses loadProfiles and caches a key with an empty
     * language.
     */
    override suspend fun resetPreferredLanguage(): NetflixResult<String> {
        val requestId = UUID.randomUUID().toString()
        val sessionId = clientSession.getSessionStatus()

        ClLogger.logEvent(PreferredLanguageReset(requestId, sessionId))

        // Timing starts after the reset event is logged, whereas setPreferredLanguage starts
        // timing before its event.
        val startTime = SystemClock.elapsedRealtime()
        userAgent.getCurrentProfileGuid()?.let {
            profileTracker.logFailure(it)
        }

        val result = loadProfiles()
        val shouldFallback = result.error?.code == -7
        // Set only when the reset could be cached for a later retry
        var cached = false
        val finalResult = if (shouldFallback) {
            val guid = userAgent.getCurrentProfileGuid()
            if (guid != null) {
                val emptyKey = ProfileLanguageKey("", guid)
                profileTracker.currentProfile.set(ProfileLanguageKey("", guid))
                profileTracker.saveProfile(emptyKey)
                ClLogger.logEvent(PreferredLanguageResetCached(requestId, clientSession.getSessionStatus()))
                // The cached path returns the profile's gameDefaultLanguage, or an empty string
                // when there is no profile or no default.
                val defaultLanguage = userAgent.getCurrentProfile()?.gameDefaultLanguage ?: ""
                cached = true
                NetflixResult.withData(defaultLanguage)
            } else {
                logError("")
                NetflixResult.withError(-3, "")
            }
        } else {
            result
        }

        val endSessionId = clientSession.getSessionStatus()
        val elapsedTime = SystemClock.elapsedRealtime() - startTime
        ClLogger.logEvent(
            PreferredLanguageResetEnd(
                finalResult.error?.message,
                cached,
                1L,
                finalResult.error?.code?.toString(),
                elapsedTime,
                requestId,
                endSessionId
            )
        )

        return finalResult
    }

    /**
     * Used by resetPreferredLanguage; exceptions become -2 or -1 results instead of propagating.
     */
    internal suspend fun loadProfiles(): NetflixResult<String> {
        return try {
            DataFetcher(userAgent).fetch()
        } catch (e: Exception) {
            toErrorResult(e)
        }
    }

    internal suspend fun loadProfile(language: String): NetflixResult<String> {
        return try {
            StatusFetcher(userAgent, language).fetch()
        } catch (e: Exception) {
            toErrorResult(e)
        }
    }

    /**
     * An IllegalStateException gives -2 and any other exception gives -1; both carry the exception
     * message, which may be null.
     */
    private fun <T> toErrorResult(throwable: Exception): NetflixResult<T> {
        // A null message is concatenated as the text "null".
        logError("" + throwable.message)
        return if (throwable is IllegalStateException) {
            NetflixResult.withError(-2, throwable.message)
        } else NetflixResult.withError(-1, throwable.message)
    }
}
