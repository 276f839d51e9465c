package com.netflix.games.storage.blobs

import com.netflix.games.Callback

/**
 * The current player's save slots: one blob per slot id, stored on the device and synced with the server.
 */
public interface ProgressionApi {
    public fun saveSlot(slotId: String, blobContainer: BlobContainer, callback: Callback<WritePlayerBlobResult>)

    public fun readSlot(slotId: String, callback: Callback<ReadPlayerBlobResult>)

    public fun deleteSlot(slotId: String, callback: Callback<DeletePlayerBlobResult>)

    public fun resolveConflict(slotId: String, resolution: ConflictResolution, callback: Callback<WritePlayerBlobResult>)

    public fun getSlotIds(callback: Callback<List<String>>)
}
