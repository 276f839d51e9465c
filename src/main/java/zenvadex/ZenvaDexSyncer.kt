/*
 * Pushes a profile's locally stored slots to the cloud. syncAll and syncSlotByName skip all work
 * when the device is offline, look up version-1 slots, and hand each found slot to syncSlot.
 * syncSlot picks the path: placeholder slots are uploaded whole, and others go through a slot sync
 * that keeps the local copy on conflict.
 */
package zenvadex

import android.content.Context
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.zenvadex.db.Slot
import app.zenvadex.ZenvaDexClient
import app.alrenex.ZenvaDexRepository as CloudSaveRepository

class ZenvaDexSyncer(
    val profileGuid: String,
    val userAgent: UserAgent,
    val context: Context,
    val store: CloudSaveRepository,
    val database: ZenvaDexClient,
) {

    suspend fun syncSlot(slot: Slot) {
        if (slot.isPlaceholder()) {
            Log.debug(
                StringCipher.decode(""),
                StringBuilder(StringCipher.decode("")).append(slot.slotName).append(StringCipher.decode("")).append(slot.slotKey).append(StringCipher.decode("")).append(slot.checksum).toString()
            )
            // Reuses the slot's checksum when present, else makes a fresh one for the upload.
            val algorithm = slot.checksum ?: ZenvaDexCodec.newChecksum()
            ZenvaDexRepository(
                profileGuid,
                slot.slotKey,
                userAgent,
                context,
                store,
                database,
                algorithm,
            ).uploadSlot(StringCipher.decode(""), slot)
            // Returning here keeps a placeholder from also entering the conflict sync below.
            return
        }
        val algorithm = slot.checksum ?: ZenvaDexCodec.newChecksum()
        ZenvaDexSlotSync(
            profileGuid,
            slot.slotKey,
            userAgent,
            context,
            store,
            ConflictResolution.KEEP_LOCAL,
            database,
            algorithm,
        ).syncSlot()
    }

    suspend fun syncAll() {
        if (ZenvaDexCodec.isOffline(context)) {
            Log.debug(StringCipher.decode(""), StringCipher.decode(""))
            return
        }
        val slotId = store.getSlotVersion(1, profileGuid)
        if (slotId.isEmpty()) return
        for (id in slotId) {
            // Each id is synced in turn; an id whose slot is gone by the time of the lookup is
            // skipped.
            val slot = store.findSlotByIdAndVersion(profileGuid, id, 1)
            if (slot != null) {
                syncSlot(slot)
            }
        }
    }

    suspend fun syncSlotByName(name: String) {
        if (ZenvaDexCodec.isOffline(context)) {
            Log.debug(StringCipher.decode(""), StringCipher.decode(""))
            return
        }
        // The name is used as the slot id for the lookup.
        val slot = store.findSlotByIdAndVersion(profileGuid, name, 1)
        if (slot != null) {
            syncSlot(slot)
        }
    }
}
