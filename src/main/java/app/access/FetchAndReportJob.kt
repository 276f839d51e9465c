package app.access

import com.netflix.games.Callback
import com.netflix.games.util.LoggingContext
import app.auth.session.GamerAccessAgent
import app.factory.ClockImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Retrieves an auth code, logs a failed result through the [holder]'s
 * [LoggingContext] and reports the result to [callback] on the main dispatcher.
 */
internal class FetchAndReportJob(
    private val holder: AccessApiImpl,
    private val callback: Callback<String>,
) {
    suspend fun fetch() {
        val loggingContext: LoggingContext = holder
        val accessManager = holder.session as PlayerAccessManager
        val gamerAccess = accessManager.sessionProvider as GamerAccessAgent?
        val sessionStatus = gamerAccess?.getSessionStatus()
        val playerAuthCodeTracker = PlayerAuthCodeTracker(
            accessManager.eventLogger,
            sessionStatus,
            ClockImpl(),
        )
        val rawResult = playerAuthCodeTracker.fetchAuthCode(accessManager.userAgent)
        val result = loggingContext.logFailure(rawResult)
        withContext(Dispatchers.Main) {
            callback.onResult(result)
        }
    }
}
