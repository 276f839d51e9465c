package app.access

import android.os.SystemClock
import app.auth.session.GamerAccessAgent
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.NetflixUi
import com.netflix.cl.model.event.discrete.game.mobile.RequestPlayerAccess
import com.netflix.games.NetflixResult
import com.netflix.games.player.access.PlayerAccessInfo
import java.util.UUID

/**
 * One access request of the API: checks the player's access (under the manager's login lock), logs its end and sends
 * the player to the flow the result calls for; [isUi] when the game asked for the access UI rather than the access.
 */
class AccessLoader(private val manager: PlayerAccessManager, private val isUi: Boolean, private val reason: String?) {
    suspend fun load(): NetflixResult<PlayerAccessInfo> {
        val requestId = UUID.randomUUID().toString()
        val startTime = SystemClock.elapsedRealtime()
        val sessionStatus = (manager.sessionProvider as GamerAccessAgent?)?.getSessionStatus()
        Logger.INSTANCE.logEvent(if (isUi) NetflixUi(requestId, sessionStatus) else RequestPlayerAccess(requestId, sessionStatus))
        val result = manager.refreshAccess(reason.orEmpty())
        manager.logUiEnd(result, SystemClock.elapsedRealtime() - startTime, requestId, isUi)
        return manager.handleAccessResult(result, isUi)
    }
}
