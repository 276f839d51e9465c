/*
 * Saves the writer's current slot and returns a SyncResponse that describes the outcome. The slot
 * is built from the writer's fields. When the device is online and overwrite is off, the slot is
 * uploaded; otherwise it is written locally and reported as saved locally. Both paths refresh the
 * game's slots afterwards. Any exception is mapped to a session state and logged with the session
 * id. MarkSlotPendingLambda is then launched for the slot name, and an error result is returned.
 */
package zenvadex

import app.zenvadex.ZenvaDexEventLogger
import app.zenvadex.model.SessionState
import app.zenvadex.model.SyncResponse
import com.netflix.mediaclient.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SlotFetchLambda(private val outer: ZenvaDexWriter) {

    suspend operator fun invoke(): SyncResponse {
        return try {
            val slot = ZenvaDexCodec.createSlot(
                outer.gameId, outer.titleId, outer.slotName, null,
                outer.profileGuid, null)
            // Overwrite forces the local branch even when the device is online, so only the
            // online, non-overwrite case reaches the upload below.
            if (!ZenvaDexCodec.isOffline(outer.context) &&
                !outer.overwrite) {
                outer.writeSlot(slot, false)
            } else {
                if (outer.overwrite) {
                    Log.debug(logTag,
                        logPrefix + outer.gameId +
                            separator + outer.titleId +
                            separator + outer.slotName)
                }
                outer.writeSlot(slot, true)
                val pending = outer.createResult(
                    SessionState.SAVED_LOCALLY, outer.titleId, null
                ) as SyncResponse
                ZenvaDexCodec.refreshSlots(outer.gameId, outer.repository)
                return pending
            }
            val uploaded = outer.uploadSlot(logTag, slot, outer.database)
            ZenvaDexCodec.refreshSlots(outer.gameId, outer.repository)
            uploaded as SyncResponse
        } catch (e: Exception) {
            val sessionId = (outer.database as ZenvaDexEventLogger).getSessionId()
            val slotName = outer.slotName
            // This job runs on a fresh IO scope and is not awaited, so the error result can be
            // returned before the job runs or finishes.
            CoroutineScope(Dispatchers.IO).launch {
                MarkSlotPendingLambda(outer, slotName)()
            }
            val resolvedState = ZenvaDexCodec.statusOf(e)
            ZenvaDexCodec.logError(e.message, resolvedState, sessionId, e)
            outer.createResult(resolvedState, outer.titleId) as SyncResponse
        }
    }

    companion object {
        private var stateErrorMessage = ""
        private var logTag = ""
        private var separator = ""
        private var logPrefix = ""
        private var nullMessage = ""

        init {
            initStrings(initNow = false)
        }

        fun initStrings(initNow: Boolean) {
            // With true, the call first repeats itself with false and then assigns again, so both
            // values of the flag leave the same fields set.
            if (initNow) { initStrings(false) }
            stateErrorMessage = ResumeContinuation.xorWithKeyTable("")
            logTag = ResumeContinuation.xorWithKeyTable("")
            separator = ResumeContinuation.xorWithKeyTable("")
            logPrefix = ResumeContinuation.xorWithKeyTable("")
            nullMessage = ResumeContinuation.xorWithKeyTable("")
        }
    }
}
