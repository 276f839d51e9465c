/*
 * Implements the player access API by delegating each call to a PlayerAccessManager held as
 * session. Authorization-code, access and access-UI requests are launched as coroutines in this
 * object's coroutineContext, each handing this instance and the callback to a job object that does
 * the work. Handler registration edits the listener list on the manager's game context, and button
 * show/hide go straight to its UI implementation.
 */
package app.access

import android.app.Activity
import app.logging.GamesLogger
import com.netflix.games.Callback
import com.netflix.games.player.access.AccessApi
import com.netflix.games.player.access.EventHandler
import com.netflix.games.player.access.PlayerAccessInfo
import com.netflix.games.util.Logger
import com.netflix.games.util.LoggingContext
import com.netflix.mediaclient.Log
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * [AccessApi] implementation that forwards its calls to the [PlayerAccessManager].
 */
class AccessApiImpl    (
    session: PlayerAccessManager, logger: GamesLogger, tag: String,
    override val coroutineContext: CoroutineContext,
) : AccessApi, CoroutineScope, LoggingContext {
    /**
     * Typed as AccessSession but built from a PlayerAccessManager; the casts below depend on that
     * runtime type.
     */
    val session: AccessSession = session
    override val logger: Logger = logger
    override val tag: String = implTag
    private val mutex = Mutex()

    private companion object {
        var implTag: String = EngagementEvent.decode("")!!
    }

    override fun getPlayerAuthorizationCode(callback: Callback<String>) {
        // Returns at once; the callback is invoked later by the job, on whatever dispatcher
        // coroutineContext supplies.
        launch {    FetchAndReportJob(this@AccessApiImpl, callback).fetch()    }

    }

    override fun requestPlayerAccess(callback: Callback<PlayerAccessInfo>) {
        launch { PlayerAccessFetcher(this@AccessApiImpl, callback).fetch() }
    }

    override fun registerEventHandler(handler: EventHandler) {
        (session as PlayerAccessManager).gameContext.listener.listeners.add(handler)
        // Immediately report an access state that is already known
        if (session.accessEvent.current != null || session.accessEvent.previous != null) {
            // A newly registered handler gets the already-known state immediately instead of
            // waiting for the next change.
            handler.onPlayerAccessChanged(session.accessEvent)
        }
    }

    override fun unregisterEventHandler(handler: EventHandler) {
        (session as PlayerAccessManager).gameContext.listener.listeners.remove(handler)
    }

    override fun showNetflixAccessButton(activity: Activity) {
        val manager = session as PlayerAccessManager
        Log.d(implTag, "${EngagementEvent.decode("")}$activity")
        manager.gameContext.uiImpl.showNetflixMenuButton(
            manager.userAgent, activity, 2
        )

    }

    override fun hideNetflixAccessButton(activity: Activity) {
        val manager = session as PlayerAccessManager
        Log.d(implTag, "${EngagementEvent.decode("")}$activity")
        manager.gameContext.uiImpl.hideNetflixMenuButton(activity)

    }

    /**
     * Fire-and-forget: no callback, so the caller cannot tell when the refresh finishes.
     */
    override fun showNetflixAccessUIIfNecessary() {
        launch {
            AccessRefreshJob(this@AccessApiImpl).refresh()
        }
    }
}
