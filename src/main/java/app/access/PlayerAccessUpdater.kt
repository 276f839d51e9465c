package app.access

import com.netflix.games.player.access.PlayerAccessEvent

/** Recomputes the player's access info after a sign-in change and tells the access event handlers when it moved. */
class PlayerAccessUpdater(private val manager: PlayerAccessManager) {
    fun run() {
        val info = PlayerAccessProvider.getPlayerAccessInfo(manager.userAgent)
        if (info == manager.accessEvent.current) return
        manager.accessEvent = PlayerAccessEvent(info, manager.accessEvent.current)
        manager.gameContext.listener.listeners.forEach { it.onPlayerAccessChanged(manager.accessEvent) }
    }
}
