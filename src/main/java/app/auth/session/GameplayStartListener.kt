package app.auth.session

import android.content.Context

/**
 * Hears the player's gameplay start for the gamer access agent; the SDK's code sets nothing else off when gameplay
 * starts, so the start is only handed here.
 */
class GameplayStartListener(val context: Context, val workflow: LoginWorkflow) {
    fun onGameplayStart() {
    }
}
