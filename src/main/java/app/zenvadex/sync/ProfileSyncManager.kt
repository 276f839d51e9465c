/*
 * Checks the current profile before starting any work, then on an IO coroutine scope compares the
 * source count with the cached count. When the source holds more, it walks every source item and
 * adds each item missing from the keyed store as a listener chosen by the item's count. It then
 * launches a separate slot sync for each newly handled item. The three lateinit dependencies must
 * be assigned before syncProfile is called.
 */
package app.zenvadex.sync

import zenvadex.queue.KeyedStore
import zenvadex.queue.RequestQueue2
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

// Стратегия синхронизации
class ProfileSyncManager(private val store: SlotSyncer) {

    /**
     * SupervisorJob keeps one failed child coroutine, such as a thrown count-5 item, from
     * cancelling its siblings or the scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    lateinit var syncClient: KeyedStore<Any?>
    lateinit var userAgent: UserAgent
    lateinit var sourceHolder: RequestQueue2

    fun syncProfile(profileId: String) {
        // Nothing is launched unless a profile GUID exists and that profile is activated.
        if (userAgent.currentProfileGuid == null || !userAgent.isCurrentProfileActivated) {
            Log.a(SKIP_LOG_TAG, SKIP_LOG_PREFIX + profileId + SKIP_LOG_SUFFIX)
            return
        }

        scope.launch {
            val sourceCount = sourceHolder.loadAllIds()
            val cachedCount = syncClient.size()
            Log.a(LOG_TAG, LOG_PREFIX + profileId + SEP_SOURCE_COUNT + sourceCount + SEP_CACHED_COUNT + cachedCount)
            // For example, 6 source against 5 cached proceeds, while 5 against 5 returns without
            // loading items.
            if (sourceCount <= cachedCount) return@launch

            val allItems = sourceHolder.loadAll()
            for (item in allItems) {
                // Items are keyed by third, so only keys not yet in the store are created and
                // synced.
                val existing = syncClient.getValue(item.third)
                if (existing == null) {
                    // Counts 3 and 4 both map to InfoEventListener, and other values store nothing
                    // but still reach the slot sync below.
                    when (item.count) {
                        ZERO -> syncClient.put(item.third, DebugEventListener(item.first, item.second, item.third))
                        1 -> syncClient.put(item.third, ErrorEventListener(item.first, item.second, item.third))
                        2 -> syncClient.put(item.third, WarningEventListener(item.first, item.second, item.third))
                        3 -> syncClient.put(item.third, InfoEventListener(item.first, item.second, item.third))
                        4 -> syncClient.put(item.third, InfoEventListener(item.first, item.second, item.third))
                        // Throwing here ends the loop for the remaining items, and earlier items
                        // keep their entries.
                        5 -> throw IllegalStateException(ERR_PREFIX + item.first + SEP_FIELD + item.second + SEP_FIELD + item.third)
                    }
                    // Each slot sync runs in its own coroutine, so the loop does not wait for it.
                    scope.launch {
                        (store as SyncManager).syncSlot(item.first, item.second)
                    }
                }
            }
        }
    }

    companion object {
        const val ZERO = 0
        private val SKIP_LOG_TAG: String = TextCodec.decode("")
        private val SKIP_LOG_PREFIX: String = TextCodec.decode("")
        private val SKIP_LOG_SUFFIX: String = TextCodec.decode("")
        private val LOG_TAG: String = TextCodec.decode("")
        private val SEP_SOURCE_COUNT: String = TextCodec.decode("")
        private val SEP_CACHED_COUNT: String = TextCodec.decode("")
        private val ERR_PREFIX: String = TextCodec.decode("")
        private val SEP_FIELD: String = TextCodec.decode("")
        private val LOG_PREFIX: String = TextCodec.decode("")
    }
}
