package app.auth.session

import android.content.Context
import com.netflix.mediaclient.util.ServerClock
import java.util.UUID

/**
 * The player's gameplay session: its id (made on first use, dropped when the player changes) and the gameplay time,
 * counted from [startTime] while the game plays and kept in [totalTime] for the stretches already stopped.
 */
class GameSessionState(val context: Context) {
    var sessionUid: String? = null
    var uidTimestamp = 0L
    var startTime = 0L
    var totalTime = 0L
    var stoppedAt = 0L

    /** Whether gameplay events also go to the developer event log (a development run turns it on). */
    var eventLogEnabled = false

    fun uid(): String = sessionUid ?: UUID.randomUUID().toString().also {
        sessionUid = it
        uidTimestamp = ServerClock.getServerTimeMillis()
    }

    /** The gameplay time of this session so far. */
    fun sessionId(): Long = totalTime + if (startTime > 0) ServerClock.getServerTimeMillis() - startTime else 0L

    fun getStatus(): String? = sessionUid

    fun getSessionId(): String? = sessionUid
}
