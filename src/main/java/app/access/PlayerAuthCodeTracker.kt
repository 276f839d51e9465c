/*
 * Reports one player auth code request as analytics events that share a random request id.
 * Constructing the object logs the start event. fetchAuthCode then returns an error result with
 * code -3 when there is no current profile, or otherwise fetches through CurrentProfileFetcher,
 * and logs an end event with the outcome. The fetcher gets this tracker as its ErrorReporter, so
 * errors it reports through logError carry the same id and elapsed time.
 */
package app.access

import events.EventSink
import android.os.SystemClock
import app.factory.ClockSource
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.GetPlayerAuthCode
import com.netflix.cl.model.event.discrete.game.GetPlayerAuthCodeEnd
import com.netflix.cl.model.event.discrete.game.GetPlayerAuthCodeError
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.service.user.UserAgent
import profilequery.CurrentProfileFetcher
import java.util.UUID

class PlayerAuthCodeTracker(private val eventSink: EventSink, private val playerId: String?, private val clock: ClockSource) : ErrorReporter {

    /**
     * Durations are measured from construction, so they include any delay before fetchAuthCode is
     * called.
     */
    private val requestId = UUID.randomUUID().toString()
    private val startTime = clock.elapsedRealtime()

    suspend fun fetchAuthCode(agent: UserAgent): NetflixResult<String> {
        // With no current profile, no fetch is attempted.
        val result = if (agent.currentProfile == null) {
            NetflixResult.withError(-3)
        } else {
            CurrentProfileFetcher(agent.graphQLRepository, this).fetchProfile()
        }
        val duration = SystemClock.elapsedRealtime() - startTime
        // On success the error is null, so the end event's message and code fields are null too.
        val endEvent = GetPlayerAuthCodeEnd(result.error?.message, false, 1L, result.error?.code?.toString(), duration, requestId, playerId)
        Logger.INSTANCE.logEvent(endEvent)
        return result
    }

    override fun logError(code: Int, message: String?, uuid: String?) {
        val duration = SystemClock.elapsedRealtime() - startTime
        val errorEvent = GetPlayerAuthCodeError(1L, duration, requestId, ErrorType.identity, ErrorDetails(message, code.toString(), false, uuid, null), playerId)
        Logger.INSTANCE.logEvent(errorEvent)
    }

    fun logStart() {
        val startEvent = GetPlayerAuthCode(requestId, playerId)
        Logger.INSTANCE.logEvent(startEvent)
    }

    /**
     * This init block comes after the property initializers, so requestId is already set when the
     * start event is logged.
     */
    init {
        logStart()
    }
}
