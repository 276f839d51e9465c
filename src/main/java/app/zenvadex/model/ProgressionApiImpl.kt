/*
 * Turns the game's save-slot calls into cloud-save requests for the current profile. Each public
 * method first checks the session through profileOrFail. Save, read, delete and conflict
 * resolution then launch a ProfileSyncStep on the session scope, while listing the ids goes to the
 * sync manager's database. Each outcome reaches the game as a NetflixResult built from a
 * SessionState code.
 */
package app.zenvadex.model

import app.zenvadex.sync.SyncRequestType
import app.zenvadex.sync.ProfileSyncStep
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.storage.blobs.BlobContainer
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.games.storage.blobs.DeletePlayerBlobResult
import com.netflix.games.storage.blobs.ProgressionApi
import com.netflix.games.storage.blobs.ReadPlayerBlobResult
import com.netflix.games.storage.blobs.WritePlayerBlobResult
import kotlinx.coroutines.launch
import zenvadex.ZenvaDexCodec

/**
 * The save-slot API the game gets: each request is queued for the current profile and run by the session's
 * SyncManager; its result comes back to the game's callback.
 */
class ProgressionApiImpl(private val session: GameSession) : ProgressionApi {

    /**
     * A null encoding of the blob is sent as an empty payload.
     */
    override fun saveSlot(slotId: String, blobContainer: BlobContainer, callback: Callback<WritePlayerBlobResult>) =
        enqueue(slotId, SyncRequestType.SAVE, ZenvaDexCodec.encode(blobContainer.blob) ?: "", callback,
            SaveCallback { callback.onResult(result(it.state, WritePlayerBlobResult(it.conflict))) })

    override fun readSlot(slotId: String, callback: Callback<ReadPlayerBlobResult>) =
        enqueue(slotId, SyncRequestType.READ, "", callback,
            BlobUploader { callback.onResult(result(it.state, ReadPlayerBlobResult(it.container, it.conflict))) })

    override fun deleteSlot(slotId: String, callback: Callback<DeletePlayerBlobResult>) =
        enqueue(slotId, SyncRequestType.DELETE, "", callback,
            SyncAction { callback.onResult(result(it.state, DeletePlayerBlobResult(it.conflict))) })

    /**
     * Any resolution other than KEEP_LOCAL resolves with the remote copy.
     */
    override fun resolveConflict(slotId: String, resolution: ConflictResolution, callback: Callback<WritePlayerBlobResult>) =
        enqueue(
            slotId,
            if (resolution == ConflictResolution.KEEP_LOCAL) SyncRequestType.RESOLVE_LOCAL else SyncRequestType.RESOLVE_REMOTE,
            "", callback, BlobCallback { callback.onResult(result(it.state, WritePlayerBlobResult(null))) })

    override fun getSlotIds(callback: Callback<List<String>>) {
        val profileGuid = profileOrFail(callback) ?: return
        // This is not launched on the session scope, and the ids reach the game only when the
        // state code is 0.
        session.platformHelper.database.scheduleOperation(profileGuid, ZenvaDexCodec.newChecksum(), session.dataStore,
            SyncCallback { callback.onResult(result(it.state, it.ids)) })
    }

    /**
     * The handler is untyped: each caller passes the callback interface that its request type
     * answers through.
     */
    private fun <T> enqueue(slotId: String, action: SyncRequestType, payload: String, callback: Callback<T>, handler: Any) {
        val profileGuid = profileOrFail(callback) ?: return
        session.scope.launch {
            try {
                ProfileSyncStep(slotId, action, ZenvaDexCodec.newChecksum(), session.platformHelper, profileGuid, payload, handler).run()
            } catch (e: Exception) {
                // A failed step is reported with the profile's current state, and that state's
                // code becomes the game's error.
                val manager = session.platformHelper.database
                val state = manager.checkProfile(profileGuid)
                manager.reportError(slotId, state, e)
                callback.onResult(NetflixResult.withError(state.code))
            }
        }
    }

    private fun <T> profileOrFail(callback: Callback<T>): String? {
        val state = session.sessionState()
        // For example, UNINITIALIZED hands the game PLATFORM_NOT_INITIALIZED, and the null return
        // stops the caller.
        if (state != SessionState.READY) callback.onResult(NetflixResult.withError(state.code))
        return if (state == SessionState.READY) session.currentUserAgent?.getCurrentProfileGuid() else null
    }

    /**
     * CONFLICT and SAVED_LOCALLY have code 0, so they still return data, while NOT_FOUND gives
     * BLOB_NAME_NOT_FOUND.
     */
    private fun <T> result(state: SessionState, data: T): NetflixResult<T> =
        if (state.code == 0) NetflixResult.withData(data) else NetflixResult.withError(state.code)
}
