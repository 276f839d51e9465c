/*
 * Implements Leaderboards by turning each request into a job launched on an IO coroutine scope, so
 * every public method returns at once and the job answers through the callback. Each method first
 * logs a start event tagged with its LeaderboardService value and then hands the job this api, the
 * id, the options and the callback. The constructor registers a PlatformListener with the
 * platform. Companion helpers validate a request, report failures as ErrorOccurred events and
 * deliver an entries result that cannot be cancelled.
 */
package app.leaderboard

import app.auth.session.GamerAccessAgent
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.LeaderboardEventStarted
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.LeaderboardService
import com.netflix.games.leaderboards.internal.LeaderboardStatus
import com.netflix.games.leaderboards.internal.Leaderboards
import com.netflix.games.leaderboards.internal.Leaderboards.LeaderboardEntriesCallback
import com.netflix.games.leaderboards.internal.Leaderboards.LeaderboardEntryCallback
import com.netflix.games.leaderboards.internal.Leaderboards.LeaderboardInfoCallback
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.leaderboard.LeaderboardException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LeaderboardApi(
    backend: LeaderboardBackendImpl,
    platform: NetflixPlatform
) : Leaderboards {

    /**
     * Stored as the interface type, but logStart and reportFailure cast it back to
     * LeaderboardBackendImpl; the cast holds because the constructor only accepts that class.
     */
    val backend: LeaderboardBackend = backend
    /**
     * SupervisorJob keeps a failure in one launched job from cancelling the scope or the other
     * jobs, and Dispatchers.IO keeps the work off the caller's thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Not set in this class; validateRequest checks isInitialized before reading it and otherwise
     * reports ERROR_PLATFORM_NOT_INITIALIZED.
     */
    lateinit var userAgent: UserAgent

    init {
        // Passes this to the listener while construction is still running, so the listener gets
        // the api before userAgent is set.
        platform.addListener(PlatformListener(this))
    }

    override fun getCurrentPlayerEntry(
        leaderboardId: String,
        option: LeaderboardOption,
        callback: LeaderboardEntryCallback
    ) {
        val service = LeaderboardService.fetchUser
        // The start event is logged on the caller's thread before launch, so it always comes
        // before anything the job logs.
        service.logStart(leaderboardId)
        scope.launch {
            FetchCurrentEntryJob(
                api = this@LeaderboardApi,
                leaderboardId = leaderboardId,
                service = service,
                callback = callback,
                option = option
            ).invoke()
        }
    }

    override fun getTopEntries(
        leaderboardId: String,
        count: Int,
        option: LeaderboardOption,
        callback: LeaderboardEntriesCallback
    ) {
        val service = LeaderboardService.fetchTop
        service.logStart(leaderboardId)
        scope.launch {
            // count is passed to the job unchanged; this method does no range check.
            FetchTopEntriesJob(
                api = this@LeaderboardApi,
                leaderboardId = leaderboardId,
                service = service,
                callback = callback,
                option = option,
                count = count
            ).invoke()
        }
    }

    override fun getEntriesAroundCurrentPlayer(
        leaderboardId: String,
        count: Int,
        option: LeaderboardOption,
        callback: LeaderboardEntriesCallback
    ) {
        val service = LeaderboardService.fetchAroundUser
        service.logStart(leaderboardId)
        scope.launch {
            FetchAroundUserJob(
                api = this@LeaderboardApi,
                leaderboardId = leaderboardId,
                service = service,
                callback = callback,
                option = option,
                count = count
            ).invoke()
        }
    }

    override fun getMoreEntries(
        leaderboardId: String,
        fromEntryId: String,
        count: Int,
        direction: FetchDirection,
        option: LeaderboardOption,
        callback: LeaderboardEntriesCallback
    ) {
        val service = LeaderboardService.fetchMore
        service.logStart(leaderboardId)
        scope.launch {
            // Besides the shared arguments, the job gets the anchor entry id, the count and the
            // direction to page from it.
            FetchMoreEntriesJob(
                api = this@LeaderboardApi,
                leaderboardId = leaderboardId,
                service = service,
                callback = callback,
                option = option,
                fromEntryId = fromEntryId,
                count = count,
                fetchDirection = direction
            ).invoke()
        }
    }

    override fun getLeaderboardInfo(
        leaderboardId: String,
        option: LeaderboardOption,
        callback: LeaderboardInfoCallback
    ) {
        val service = LeaderboardService.fetchInfo
        service.logStart(leaderboardId)
        scope.launch {
            FetchInfoJob(
                api = this@LeaderboardApi,
                leaderboardId = leaderboardId,
                service = service,
                callback = callback,
                option = option
            ).invoke()
        }
    }

    /**
     * An extension on LeaderboardService, so each method logs with service.logStart(id); the
     * session status is null when sessionAgent is null.
     */
    private fun LeaderboardService.logStart(leaderboardId: String) {
        Logger.INSTANCE.logEvent(
            LeaderboardEventStarted(
                leaderboardId,
                this,
                ((backend as LeaderboardBackendImpl).sessionAgent as GamerAccessAgent?)?.getSessionStatus()
            )
        )
    }

    companion object {
        const val DEFAULT_OFFSET: Int = 0

        /**
         * The checks run in order, so an empty id with an uninitialized userAgent yields
         * ERROR_VALIDATION. The isInitialized check must come before currentProfileGuid is read,
         * or that read would throw.
         */
        internal fun validateRequest(api: LeaderboardApi, leaderboardId: String): LeaderboardStatus {
            return when {
                StringUtils.isEmpty(leaderboardId) -> LeaderboardStatus.ERROR_VALIDATION
                !api::userAgent.isInitialized -> LeaderboardStatus.ERROR_PLATFORM_NOT_INITIALIZED
                api.userAgent.currentProfileGuid == null -> LeaderboardStatus.ERROR_USER_PROFILE_NOT_SELECTED
                else -> LeaderboardStatus.OK
            }
        }

        /**
         * Wraps the error in a LeaderboardException carrying the label, prints its stack trace and
         * logs one ErrorOccurred event built from the status.
         */
        internal fun reportFailure(
            api: LeaderboardApi,
            status: LeaderboardStatus,
            label: String,
            error: Exception
        ) {
            // A cancellation carrying this message is expected and not reported
            val isCTA = (error is CancellationException) && (error.message == "")
            if (isCTA) {
                return
            }
            val leaderboardEx = LeaderboardException(label, error)
            leaderboardEx.printStackTrace()

            // The status name and its numeric value as text fill the first two fields, and the
            // wrapper's stack trace shows both the label and the original cause.
            val errorDetails = ErrorDetails(
                status.name,
                status.value.toString(),
                null,
                Log.stackTraceToString(leaderboardEx),
                null
            )
            val event = ErrorOccurred(
                null,
                ErrorType.leaderboardApi,
                errorDetails,
                ((api.backend as LeaderboardBackendImpl).sessionAgent as GamerAccessAgent?)?.getSessionStatus()
            )
            Logger.INSTANCE.logEvent(event)
        }

        /**
         * Lets callers deliver an entries result with a status they already know, through a single
         * EntriesResultJob.
         */
        internal suspend fun fetchEntries(
            api: LeaderboardApi,
            service: LeaderboardService,
            leaderboardId: String,
            callback: Leaderboards.LeaderboardEntriesCallback,
            status: LeaderboardStatus
        ) {
            // NonCancellable lets the result job finish and reach the callback even if the calling
            // coroutine has been cancelled.
            withContext(NonCancellable) {
                EntriesResultJob(api, service, leaderboardId, status, callback, null).invoke()
            }
        }
    }
}
