package app.access

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [AccessLoader] with its flag set on the IO dispatcher and discards
 * the returned result.
 */
internal class AccessRefreshJob(
    private val holder: AccessApiImpl,
) {
    suspend fun refresh() {
        val sessionProvider = holder.session as PlayerAccessManager
        val accessLoader = AccessLoader(sessionProvider, true, null)
        val dispatcherIo = Dispatchers.IO
        withContext(dispatcherIo) { accessLoader.load() }
    }
}
