/*
 * Holds one game session's shared pieces: an IO coroutine scope, a repository and a sync manager
 * built from the app context and config, and the current user agent, which sessionState reads to
 * report readiness.
 */
package app.zenvadex.model

import app.zenvadex.ZenvaDexEventLogger
import app.zenvadex.ZenvaDexClient as EventLogger
import app.zenvadex.sync.SyncManager
import app.alrenex.ZenvaDexRepository
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.GameAppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class GameSession(
    config: ZenvaDexEventLogger,
    context: GameAppContext,
    platform: NetflixPlatform,
) : SessionContract {

    var currentUserAgent: UserAgent? = null

    val config: EventLogger = config

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others in this scope.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    val dataStore = ZenvaDexRepository(context.getContext(), config)
    val platformHelper = SyncManager(context.getContext(), config)

    init {
        // Runs after the property initializers above, so the listener receives a session whose
        // scope and stores already exist.
        platform.addPlatformListener(SessionPlatformListener(session = this))
    }

    fun sessionState(): SessionState {
        // A null agent gives UNINITIALIZED, an agent without a profile GUID gives NO_PROFILE, and
        // anything else gives READY.
        val agent = currentUserAgent ?: return SessionState.UNINITIALIZED
        if (agent.getCurrentProfileGuid() == null) return SessionState.NO_PROFILE
        return SessionState.READY
    }
}
