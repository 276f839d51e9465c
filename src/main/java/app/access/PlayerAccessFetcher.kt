package app.access

import com.netflix.games.Callback
import com.netflix.games.player.access.PlayerAccessInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the player's access info with [AccessLoader] on the IO dispatcher
 * and reports the result to [callback] on the main dispatcher.
 */
internal class PlayerAccessFetcher(
    private val holder: AccessApiImpl,
    private val callback: Callback<PlayerAccessInfo>,
) {
    suspend fun fetch() {
        val sessionProvider = holder.session as PlayerAccessManager
        val accessLoader = AccessLoader(sessionProvider, false, null)
        val dispatcherIo = Dispatchers.IO
        val result = withContext(dispatcherIo) { accessLoader.load() }
        val dispatcherMain = Dispatchers.Main
        withContext(dispatcherMain) {
            callback.onResult(result)
        }
    }
}
