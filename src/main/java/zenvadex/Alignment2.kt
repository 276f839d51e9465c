/*
 * Reads one slot for a profile in three steps. First, when online, it fetches the server's copy
 * and mirrors it in the repository: a success saves it and not-found deletes it. Then it picks the
 * stored row to answer with. Last, it logs the read before returning the chosen payload, the state
 * and any conflict.
 */
package zenvadex

import android.content.Context
import app.alrenex.SlotPair
import app.alrenex.SlotState
import app.alrenex.ZenvaDexRepository
import app.graphql2.GraphQlFetcher2
import app.zenvadex.ZenvaDexEventLogger
import app.zenvadex.ZenvaDexRequests
import app.zenvadex.model.BlobRequest
import app.zenvadex.model.SessionState
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.mediaclient.service.user.UserAgent

/**
 * The read of a profile's slot: refreshes the server's copy when online, then answers with the local copy if
 * there is one (it holds the player's latest data) or else the server's, and with the conflict if any.
 */
internal class Alignment2(
    private val profileGuid: String,
    private val slotId: String,
    private val userAgent: UserAgent,
    private val context: Context,
    private val repository: ZenvaDexRepository,
    private val store: ZenvaDexEventLogger,
    private val requestId: String,
) {
    suspend fun execute(): BlobRequest {
        // Offline, no fetch is made and the state starts as NETWORK_ERROR, which a stored payload
        // found below can still override.
        val serverState = if (ZenvaDexCodec.isOffline(context)) {
            SessionState.NETWORK_ERROR
        } else {
            val info = GraphQlFetcher2(slotId, userAgent, requestId, store).execute()
            when (info.type) {
                SessionState.SUCCESS -> repository.saveSlot(ZenvaDexCodec.toSlot(profileGuid, info))
                SessionState.NOT_FOUND -> repository.deleteSlot(profileGuid, slotId)
                else -> {}
            }
            info.type
        }
        // The remote row is looked up after the refresh, so a successful fetch is already in it;
        // it is both the last fallback and the remote side of any conflict.
        val remote = repository.findSlotByIdAndVersion(profileGuid, slotId, SlotState.REMOTE.ordinal)
        val slot = repository.findSlotByIdAndVersion(profileGuid, slotId, SlotState.DIRTY.ordinal)
            ?: repository.findSlotByIdAndVersion(profileGuid, slotId, SlotState.LOCAL.ordinal) ?: remote
        // With no CONFLICT row the conflict is null; otherwise it pairs the conflicting copy with
        // the remote one, which may itself be null.
        val conflict = repository.findSlotByIdAndVersion(profileGuid, slotId, SlotState.CONFLICT.ordinal)
            ?.let { ZenvaDexCodec.conflictOf(SlotPair(it, remote)) }
        // Any stored payload makes the read a success even when the fetch failed, but resolveState
        // still turns it into PROFILE_MISMATCH if the profile is no longer the current one.
        val state = ZenvaDexCodec.resolveState(
            if (slot?.payload != null) SessionState.SUCCESS else serverState,
            slotId, profileGuid, userAgent.currentProfileGuid,
        )
        ZenvaDexRequests.readZenvaDex(store, CloudSaveReadType.readId, slotId, slot?.etag, state.name, slot?.payload)
        return BlobRequest(ZenvaDexCodec.container(slot), state, conflict)
    }
}
