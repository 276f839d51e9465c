/*
 * Synchronises one game title's save slot according to the chosen conflict resolution. syncSlot
 * takes the remote copy, reports a local save when there is no slot or no network, or uploads the
 * loaded slot. That upload goes either directly or through a ZenvaDexRepository built with a
 * checksum token. beginOperation is the shared exit for the paths that do not upload. buildResult
 * turns a session state into a BlobResult and passes the conflict choice to the store.
 */
package zenvadex

import android.content.Context
import app.zenvadex.ZenvaDexClient
import app.zenvadex.ZenvaDexRequests
import app.zenvadex.model.BlobResult
import app.zenvadex.model.SaveResult
import app.zenvadex.model.SessionState
import app.zenvadex.model.StringDecoder
import app.alrenex.ZenvaDexRepository as CloudSaveRepository
import app.alrenex.SlotPair
import app.alrenex.SlotTypeRegistry
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.zenvadex.db.Slot

class ZenvaDexSlotSync(
    gameId: String,
    titleId: String,
    userAgent: UserAgent,
    val context: Context,
    repository: CloudSaveRepository,
    val conflictResolution: ConflictResolution,
    val store: ZenvaDexClient,
    val profileId: String
) : AbstractZenvaDex(gameId, titleId, userAgent, repository) {

    /**
     * Looks up the version-2 row first. Without it, takes the first entry that deleteSlotsIn
     * returns for the default ids. Either way, the payload is rewrapped as a version-3 Slot owned
     * by profileId.
     */
    suspend fun loadSlot(): Slot? {
        val primary = repository.findSlotByIdAndVersion(
            gameId, titleId, 2)
        val resolved = primary ?: run {
            // Falls back to the default slot ids
            val defaults = SlotTypeRegistry.defaultSlotIds()
            // An empty result makes loadSlot return null, which syncSlot reports as saved locally
            // with no etag.
            repository.deleteSlotsIn(gameId, titleId, defaults).firstOrNull() ?: return null
        }
        return Slot(gameId, titleId, resolved.payload, 3, null, profileId, null)
    }

    /**
     * Every syncSlot path that does not upload ends here. The etag is passed through unchanged
     * into a SAVED_LOCALLY result.
     */
    suspend fun beginOperation(etag: String?): BlobResult {
        val result = createResult(SessionState.SAVED_LOCALLY, titleId, etag) as BlobResult
        ZenvaDexCodec.refreshSlots(gameId, repository)
        return result
    }

    suspend fun syncSlot(): SaveResult {
        // KEEP_REMOTE skips local loading entirely. After upsertSlot, the etag comes from the
        // version-0 row, or is null when none is found.
        if (conflictResolution == ConflictResolution.KEEP_REMOTE) {
            repository.upsertSlot(gameId, titleId)
            val remote = repository.findSlotByIdAndVersion(gameId, titleId, 0)
            return beginOperation(remote?.etag)
        }
        val slot = loadSlot() ?: return beginOperation(null)
        if (!ZenvaDexCodec.isOffline(context)) {
            writeSlot(slot, false)
            return if (!slot.isPlaceholder()) {
                val result = uploadSlot(ResumeContinuation.xorWithKeyTable(""), slot, store)
                ZenvaDexCodec.refreshSlots(gameId, repository)
                result as BlobResult
            } else {
                Log.debug(ResumeContinuation.xorWithKeyTable(""), ResumeContinuation.xorWithKeyTable("") + gameId +
                    ResumeContinuation.xorWithKeyTable("") + titleId +
                    ResumeContinuation.xorWithKeyTable("") + profileId)
                // Uses the slot's own checksum as the token when it is present; otherwise a new
                // one is generated.
                val token = slot.checksum ?: ZenvaDexCodec.newChecksum()
                val formatter = ZenvaDexRepository(
                    gameId, titleId, userAgent, context, repository, store, token)
                val saved = formatter.uploadSlot(ResumeContinuation.xorWithKeyTable(""), slot) as StringDecoder
                Log.debug(ResumeContinuation.xorWithKeyTable(""), ResumeContinuation.xorWithKeyTable("") + gameId +
                    ResumeContinuation.xorWithKeyTable("") + titleId +
                    ResumeContinuation.xorWithKeyTable("") + profileId +
                    ResumeContinuation.xorWithKeyTable("") + saved.state)
                createResult(saved.state, titleId, null, null, saved.data)
            }
        } else {
            writeSlot(slot, true)
            return beginOperation(slot.etag)
        }
    }

    /**
     * The state is first resolved against the current profile guid. Only the resolved state's name
     * reaches resolveConflictWithKey, and only the resolved state and the etag reach the
     * BlobResult.
     */
    override fun buildResult(
        name: String?, slot: String?, etag: String?,
        response: String?, state: SessionState, error: SlotPair?
    ): SaveResult {
        val resolvedState: SessionState =
            ZenvaDexCodec.resolveState(state, name, gameId, userAgent.currentProfileGuid)
        ZenvaDexRequests.resolveConflictWithKey(
            store, conflictResolution, name, slot, resolvedState.name)
        return BlobResult(resolvedState, etag)
    }

    companion object
}
