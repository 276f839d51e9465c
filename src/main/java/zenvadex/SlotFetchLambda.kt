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
            val slot = ObjectAdapterHolder.clock.createSlot(
                outer.gameId, outer.titleId, outer.slotName, null,
                outer.profileGuid, null)
            if (!ObjectAdapterHolder.clock.isOnline(outer.context) &&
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
                    SessionState.b, outer.titleId, null
                ) as SyncResponse
                ObjectAdapterHolder.clock.refreshSlots(outer.gameId, outer.repository)
                return pending
            }
            val uploaded = outer.uploadSlot(logTag, slot, outer.store)
            ObjectAdapterHolder.clock.refreshSlots(outer.gameId, outer.repository)
            uploaded as SyncResponse
        } catch (e: Exception) {
            val sessionId = (outer.store as ZenvaDexEventLogger).getSessionId()
            val slotName = outer.slotName
            CoroutineScope(Dispatchers.IO).launch {
                AchievementFetcher(outer, slotName)()
            }
            val resolvedState = ObjectAdapterHolder.clock.toSessionState(e)
            ObjectAdapterHolder.clock.reportError(e.message, resolvedState, sessionId, e)
            outer.createResult(resolvedState, outer.titleId, null, null, null, slotName) as SyncResponse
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
            if (initNow) { initStrings(false) }
            stateErrorMessage = ResumeContinuation.xorWithKeyTable("")
            logTag = ResumeContinuation.xorWithKeyTable("")
            separator = ResumeContinuation.xorWithKeyTable("")
            logPrefix = ResumeContinuation.xorWithKeyTable("")
            nullMessage = ResumeContinuation.xorWithKeyTable("")
        }
    }
}
