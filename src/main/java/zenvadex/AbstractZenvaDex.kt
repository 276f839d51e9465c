package zenvadex

import app.alrenex.SlotPair
import app.alrenex.SlotState
import app.alrenex.ZenvaDexRepository
import app.graphql2.GraphQlSearchFetcher
import app.zenvadex.ZenvaDexClient
import app.zenvadex.model.SaveResult
import app.zenvadex.model.SessionState
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.zenvadex.db.Slot

/**
 * A write of a profile's ([gameId]) slot ([titleId]): stores the local copy, sends it and keeps what the server
 * answers; the subclass makes the result.
 */
abstract class AbstractZenvaDex(
    val gameId: String,
    val titleId: String,
    val userAgent: UserAgent,
    val repository: ZenvaDexRepository,
) {
    abstract fun buildResult(
        name: String?, slot: String?, etag: String?,
        response: String?, state: SessionState, error: SlotPair?
    ): SaveResult

    fun createResult(state: SessionState, name: String?, etag: String? = null, slot: String? = null, response: String? = null): SaveResult =
        buildResult(name, slot, etag, response, state, null)

    /** Stores [slot] as the local copy; a pending one is sent when the device is online again. */
    suspend fun writeSlot(slot: Slot, pending: Boolean) {
        repository.upsertSlot(gameId, titleId)
        slot.version = if (pending) SlotState.DIRTY.ordinal else SlotState.LOCAL.ordinal
        repository.saveSlot(slot)
    }

    /** Sends the local copy over the server's one; a conflict keeps both copies and is reported. */
    suspend fun uploadSlot(tag: String, slot: Slot, store: ZenvaDexClient): SaveResult {
        val cloudSlotVersion = repository.getSlot(gameId, titleId)?.etag
        Log.debug(tag, "$gameId ${slot.slotKey} $cloudSlotVersion")
        val info = GraphQlSearchFetcher(titleId, cloudSlotVersion, slot.payload!!, slot.checksum!!, userAgent, gameId, store).execute()
        if (ZenvaDexCodec.isLocalOnly(info.type)) {
            writeSlot(slot, true)
            return createResult(info.type, titleId)
        }
        if (repository.getSlotByKeys(gameId, titleId, info.message) != null) {
            repository.updateSlot(gameId, titleId, info.message)
        }
        return when (info.type) {
            SessionState.SUCCESS -> {
                repository.saveSlot(ZenvaDexCodec.toSlot(gameId, info))
                createResult(info.type, titleId, info.subtype, info.subtype, slot.payload)
            }
            SessionState.CONFLICT -> {
                repository.saveSlot(ZenvaDexCodec.toSlot(gameId, info))
                repository.saveSlot(ZenvaDexCodec.mergeSlot(gameId, slot))
                buildResult(titleId, info.subtype, info.subtype, slot.payload, info.type, ZenvaDexCodec.findSlotPair(gameId, titleId, repository))
            }
            else -> createResult(info.type, titleId, null, null, info.reason)
        }
    }
}
