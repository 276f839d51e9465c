package zenvadex

import app.alrenex.ZenvaDexRepository
import app.graphql2.GraphQlListFetcher
import app.zenvadex.model.ReadResult
import app.zenvadex.model.SessionState
import app.zenvadex.model.SyncCallback

/**
 * The listing of a profile's slot ids: drops the server copies the server no longer has, then lists the slots
 * kept for the profile (less the ones deleted locally).
 */
internal class SlotListLoader(
    private val profileGuid: String,
    private val manager: ZenvaDexManager,
    private val repository: ZenvaDexRepository,
    private val requestId: String,
    private val callback: SyncCallback,
) {
    suspend fun run() {
        val result = try {
            val reader = ZenvaDexReader(profileGuid, manager.userAgent, manager.context, repository, manager.storage, requestId)
            val state = if (ZenvaDexCodec.isOffline(manager.context)) {
                SessionState.NETWORK_ERROR
            } else {
                GraphQlListFetcher(manager.userAgent, requestId, manager.storage).execute().also { reader.deleteSlots(it) }.status
            }
            reader.readSlots(state, reader.filterExistingSlots())
        } catch (e: Exception) {
            val state = manager.checkProfile(profileGuid)
            manager.reportError(requestId, state, e)
            ReadResult(emptyList(), state)
        }
        manager.runNonCancellable { callback.handle(result) }
    }
}
