/*
 * runFetch is the common path of every job: it validates the request, calls the backend with the
 * api's user agent, and hands deliver either the data with OK or null with the failure status.
 * Info and entry jobs deliver straight to their callback. Page jobs go through fetchPage, which
 * sends a page to EntriesResultJob and a null page on to LeaderboardApi.fetchEntries with its
 * status. FetchInfoJob, FetchCurrentEntryJob and EntriesResultJob log LeaderboardEventCompleted
 * before calling back.
 */
package app.leaderboard

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.LeaderboardEventCompleted
import com.netflix.cl.model.game.LeaderboardService
import com.netflix.games.leaderboards.internal.LeaderboardPage
import com.netflix.games.leaderboards.internal.LeaderboardStatus
import com.netflix.games.leaderboards.internal.Leaderboards
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.mediaclient.service.user.UserAgent
import kotlin.coroutines.cancellation.CancellationException

/*
 * The jobs that LeaderboardApi launches, one per call: each checks the request, asks the backend, reports a failure,
 * logs the call's completion and hands its result to the game's callback.
 */

/** Runs [fetch] for a valid request; a failure is reported and becomes the status of the result. */
private suspend fun <T> LeaderboardApi.runFetch(
    leaderboardId: String,
    fetch: suspend (UserAgent) -> T?,
    deliver: suspend (T?, LeaderboardStatus) -> Unit,
) {
    val status = LeaderboardApi.validateRequest(this, leaderboardId)
    if (status != LeaderboardStatus.OK) {
        // An invalid request never reaches the backend, and deliver gets null with the validation
        // status; FetchInfoJob, for example, then logs and returns that status unchanged.
        deliver(null, status)
        return
    }
    val data = try {
        // userAgent is the one PlatformListener stored once the platform was ready.
        fetch(userAgent)
    } catch (e: Exception) {
        // Only ApolloNetworkException counts as a network error; any other exception, including
        // failed casts, number parsing and cancellation, becomes ERROR_INTERNAL.
        val failure = if (e is ApolloNetworkException) LeaderboardStatus.ERROR_NETWORK else LeaderboardStatus.ERROR_INTERNAL
        LeaderboardApi.reportFailure(this, failure, leaderboardId, e)
        // This runs before the cancellation check below, so a cancelled fetch is also reported and
        // passed to deliver as ERROR_INTERNAL.
        deliver(null, failure)
        // Rethrowing lets coroutine cancellation carry on; other exceptions stop here.
        if (e is CancellationException) throw e
        return
    }
    // deliver runs outside the try, so an exception thrown by the callback propagates instead of
    // being reported.
    deliver(data, LeaderboardStatus.OK)
}

private fun LeaderboardApi.logCompleted(leaderboardId: String, service: LeaderboardService, status: LeaderboardStatus) {
    // Requires backend to be a LeaderboardBackendImpl, otherwise this throws ClassCastException;
    // the session status is null when there is no session agent.
    val session = (backend as LeaderboardBackendImpl).sessionAgent?.getSessionStatus()
    Logger.INSTANCE.logEvent(LeaderboardEventCompleted(leaderboardId, service, status.value.toString(), session))
}

/** Hands an entries result to the game's callback; a missing page is the status given, or not found. */
internal class EntriesResultJob(
    private val api: LeaderboardApi,
    private val service: LeaderboardService,
    private val leaderboardId: String,
    private val status: LeaderboardStatus,
    private val callback: Leaderboards.LeaderboardEntriesCallback,
    private val page: LeaderboardPage?,
) {
    operator fun invoke() {
        // OK with no page becomes ERROR_LEADERBOARD_NOT_FOUND; any other status passes through
        // with the page it came with.
        val result = if (status == LeaderboardStatus.OK && page == null) LeaderboardStatus.ERROR_LEADERBOARD_NOT_FOUND else status
        // Logging comes before the callback, so the event is written even if the callback throws.
        api.logCompleted(leaderboardId, service, result)
        callback.onResult(Leaderboards.LeaderboardEntriesResult(page, result))
    }
}

/**
 * runFetch hands over a page only together with OK, so a null page with any status goes to
 * LeaderboardApi.fetchEntries, and EntriesResultJob always receives OK from here.
 */
private suspend fun LeaderboardApi.fetchPage(
    leaderboardId: String,
    service: LeaderboardService,
    callback: Leaderboards.LeaderboardEntriesCallback,
    fetch: suspend (UserAgent) -> LeaderboardPage?,
) = runFetch(leaderboardId, fetch) { page, status ->
    if (page == null) LeaderboardApi.fetchEntries(this, service, leaderboardId, callback, status)
    else EntriesResultJob(this, service, leaderboardId, status, callback, page).invoke()
}

internal class FetchInfoJob(
    private val api: LeaderboardApi,
    private val leaderboardId: String,
    private val service: LeaderboardService,
    private val callback: Leaderboards.LeaderboardInfoCallback,
    private val option: LeaderboardOption,
) {
    /**
     * A null info with OK becomes ERROR_LEADERBOARD_NOT_FOUND; a failure status passes through
     * with null info.
     */
    suspend operator fun invoke() = api.runFetch(leaderboardId, { api.backend.fetchInfo(it, leaderboardId, option) }) { info, status ->
        val result = if (status == LeaderboardStatus.OK && info == null) LeaderboardStatus.ERROR_LEADERBOARD_NOT_FOUND else status
        api.logCompleted(leaderboardId, service, result)
        callback.onResult(Leaderboards.LeaderboardInfoResult(info, result))
    }
}

internal class FetchCurrentEntryJob(
    private val api: LeaderboardApi,
    private val leaderboardId: String,
    private val service: LeaderboardService,
    private val callback: Leaderboards.LeaderboardEntryCallback,
    private val option: LeaderboardOption,
) {
    /**
     * A missing entry is reported as ERROR_PLAYER_ENTRY_NOT_FOUND, which is kept apart from a
     * missing leaderboard.
     */
    suspend operator fun invoke() = api.runFetch(leaderboardId, { api.backend.fetchPlayerEntry(it, leaderboardId, option) }) { entry, status ->
        val result = if (status == LeaderboardStatus.OK && entry == null) LeaderboardStatus.ERROR_PLAYER_ENTRY_NOT_FOUND else status
        api.logCompleted(leaderboardId, service, result)
        callback.onResult(Leaderboards.LeaderboardEntryResult(entry, result))
    }
}

internal class FetchTopEntriesJob(
    private val api: LeaderboardApi,
    private val leaderboardId: String,
    private val service: LeaderboardService,
    private val callback: Leaderboards.LeaderboardEntriesCallback,
    private val option: LeaderboardOption,
    private val count: Int,
) {
    /**
     * The option picks between the current and the previous occurrence inside the backend's
     * fetchTopEntries.
     */
    suspend operator fun invoke() = api.fetchPage(leaderboardId, service, callback) {
        api.backend.fetchTopEntries(it, leaderboardId, count, option)
    }
}

internal class FetchAroundUserJob(
    private val api: LeaderboardApi,
    private val leaderboardId: String,
    private val service: LeaderboardService,
    private val callback: Leaderboards.LeaderboardEntriesCallback,
    private val option: LeaderboardOption,
    private val count: Int,
) {
    suspend operator fun invoke() = api.fetchPage(leaderboardId, service, callback) {
        api.backend.fetchEntriesAroundPlayer(it, leaderboardId, count, option)
    }
}

internal class FetchMoreEntriesJob(
    private val api: LeaderboardApi,
    private val leaderboardId: String,
    private val service: LeaderboardService,
    private val callback: Leaderboards.LeaderboardEntriesCallback,
    private val option: LeaderboardOption,
    private val fromEntryId: String,
    private val count: Int,
    private val fetchDirection: FetchDirection,
) {
    /**
     * fromEntryId is passed to the backend as the paging cursor.
     */
    suspend operator fun invoke() = api.fetchPage(leaderboardId, service, callback) {
        api.backend.fetchMoreEntries(it, leaderboardId, fromEntryId, count, fetchDirection, option)
    }
}
