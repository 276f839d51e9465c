package app.access

import kotlinx.coroutines.launch
import netflix.lifecycle.ConfigChangeEvent
import netflix.lifecycle.ConfigChangeObserver

/** Checks the player's access again each time the game comes back to the foreground. */
class PlatformEventCallback(private val manager: PlayerAccessManager) : ConfigChangeObserver {
    override fun onStart(event: ConfigChangeEvent) {
        manager.launch { manager.refreshAccess(q_2.xaK("")) }
    }
}
