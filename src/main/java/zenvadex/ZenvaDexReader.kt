/*
 * Reads a profile's cloud-save slot ids from the repository and reports them. Listing, filtering
 * and cleanup all key on the profileGuid given at construction. readSlots then checks that profile
 * against the user agent's current one, records the read through the client, and returns the ids
 * with a resolved state.
 */
package zenvadex

import android.content.Context
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import app.graphql2.ListResult
import app.zenvadex.ZenvaDexClient
import app.zenvadex.ZenvaDexRequests
import app.zenvadex.model.ReadResult
import app.zenvadex.model.SessionState
import app.alrenex.ZenvaDexRepository as CloudSaveRepository

class ZenvaDexReader(
    val profileGuid: String,
    val userAgent: UserAgent,
    val context: Context,
    val store: CloudSaveRepository,
    val database: ZenvaDexClient,
    val logTag: String
) {
    suspend fun listSlotIds(): List<String> {
        // distinct drops repeated remote ids, so later lookups touch each id once.
        return store.getSlotRemoteId(profileGuid).distinct()
    }

    // Slot ids without the ones whose stored slot is a placeholder
    suspend fun filterExistingSlots(): List<String> {
        val ids = listSlotIds()
        if (ids.isEmpty()) return ids
        val remote = ids.filter { id ->
            val slot = store.findSlotByIdAndVersion(profileGuid, id, 1)
            // A missing slot does not count as a placeholder, so its id stays in the result.
            slot != null && slot.isPlaceholder()
        }
        return ids.minus(remote.toSet())
    }

    // Deletes every stored slot that is not listed in the result
    suspend fun deleteSlots(result: ListResult) {
        if (result.status != SessionState.SUCCESS) return
        // Starts from every version-0 id and strikes the listed items; a failed listing returns
        // earlier, so nothing is deleted.
        val findAll = store.getSlotVersion(0, profileGuid).toMutableList()
        for (item in result.items) {
            findAll.remove(item)
        }
        val all = findAll
        val tag = StringCipher.decode("")
        val msg = StringCipher.decode("") + logTag + StringCipher.decode("") + all
        Log.debug(tag, msg)
        for (id in all) {
            store.deleteSlot(profileGuid, id)
        }
    }

    fun readSlots(v: SessionState, list: List<String>): ReadResult {
        var resolved = v
        var list2 = list
        if (profileGuid != userAgent.getCurrentProfileGuid()) {
            resolved = SessionState.PROFILE_MISMATCH
            list2 = emptyList()
        }
        // This check uses the incoming state and list. A mismatched profile with pending local ids
        // therefore ends as HAS_PENDING_IDS while still returning an empty list.
        if (ZenvaDexCodec.isLocalOnly(v) && list.isNotEmpty()) {
            resolved = SessionState.HAS_PENDING_IDS
        }
        ZenvaDexRequests.readZenvaDex(database, CloudSaveReadType.getIds, rejectionClientName = resolved.name)
        val tag = StringCipher.decode("")
        val msg = StringCipher.decode("") + logTag + StringCipher.decode("") + resolved.name + StringCipher.decode("") + list2
        Log.debug(tag, msg)
        return ReadResult(
            ids = list2,
            state = resolved,
        )
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
