/*
 * Queues slot sync requests and later replays each one against ZenvaDexManager. submitEntry
 * records a RequestEntry in requestQueue with the action's ordinal in retryCount, and parks the
 * caller's object in networkClient under the entry's url. launchSync runs submitEntry on an IO
 * coroutine. syncSlot runs one pair at a time: it reads the entry back, takes the parked object,
 * builds a Slot and picks the database call from the ordinal. The object must match the ordinal,
 * because syncSlot casts it without checks.
 */
package app.zenvadex.sync

import android.content.Context
import app.zenvadex.ZenvaDexEventLogger
import app.zenvadex.model.BlobCallback
import app.zenvadex.model.BlobUploader
import app.zenvadex.model.SaveCallback as SlotSaveCallback
import app.zenvadex.model.SyncAction
import app.alrenex.ZenvaDexRepository
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.zenvadex.db.Slot
import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry
import zenvadex.ZenvaDexCodec
import zenvadex.ZenvaDexManager
import zenvadex.queue.KeyedStore
import zenvadex.queue.RequestQueue2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SyncManager(context: Context, eventLogger: ZenvaDexEventLogger) :
    SlotSyncer {

    companion object {
        /**
         * This is compared with retryCount, which holds an action ordinal, so it matches requests
         * whose action has ordinal 0, the kind syncSlot sends to saveSlot.
         */
        private const val IDLE_STATE = 0

        /**
         * Holding globalLock makes the queue insert and the store put one step relative to other
         * submissions, so the logged ids and size reflect both.
         */
        internal suspend fun submitEntry(relativePath: String, action: SyncRequestType, sessionId: String, syncManager: SyncManager, payload: String, uri: String, data: Any?) {
            syncManager.globalLock.withLock {
                // retryCount carries action.ordinal, not a count: an action with ordinal 2 is
                // stored as 2 and later routed by syncSlot to fetchBlob.
                val entry = RequestEntry(
                    id = 0L,
                    accountId = sessionId,
                    relativePath = relativePath,
                    payload = payload,
                    createdAt = System.currentTimeMillis(),
                    url = uri,
                    retryCount = action.ordinal
                )
                syncManager.requestQueue.insertRequest(entry)
                // The key is entry.url, which is uri; syncSlot later looks it up by the queued
                // entry's url and removes it.
                syncManager.networkClient.put(entry.url, data)
                Log.debug(i_2.uO(""), i_2.uO("") +
                        relativePath + i_2.uO("") +
                        sessionId + i_2.uO("") +
                        action + i_2.uO("") +
                        entry.url + ',' +
                        entry.createdAt + i_2.uO("") +
                        syncManager.requestQueue.loadAllIds() + i_2.uO("") +
                        syncManager.networkClient.size() + '}'
                )
            }
        }
    }

    internal val database = ZenvaDexManager(context, eventLogger)
    internal val requestQueue = RequestQueue2(context)
    /**
     * Holds the object passed to launchSync for each queued request, keyed by url, until syncSlot
     * consumes it.
     */
    internal val networkClient = KeyedStore<Any?>()

    /**
     * Must be assigned before syncSlot reaches a dispatch branch; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var session: ZenvaDexRepository

    var userAgent: UserAgent? = null
    private val globalLock = Mutex()
    /**
     * Holds one Mutex per tag and uri pair, created on first use and never removed here.
     */
    private val slotCorrections = mutableMapOf<Pair<String, String>, Mutex>()
    internal val listener = ProfileSyncManager(this)
    /**
     * SupervisorJob keeps one failed launchSync coroutine from cancelling the others in this
     * scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    suspend fun syncSlot(tag: String, uri: String) {
        val errorCode = i_2.uO("")
        val errorMessage = i_2.uO("")
        // synchronized guards the plain map so concurrent callers for the same pair get the same
        // Mutex, serializing syncSlot per slot while different slots proceed in parallel.
        val lock = synchronized(slotCorrections) { slotCorrections.getOrPut(tag to uri) { Mutex() } }

        lock.withLock {
            val queuedRequest = requestQueue.findRequest(tag, uri)
            if (queuedRequest == null) {
                Log.debug(i_2.uO(""), errorMessage + tag + ' ' + uri)
                return
            }
            val action: Int = queuedRequest.retryCount
            val url = queuedRequest.url
            Log.debug(
                i_2.uO(""),
                i_2.uO("") + tag + ' ' + uri +
                        i_2.uO("") + url +
                        i_2.uO("") + action +
                        i_2.uO("") + requestQueue.loadAllIds() +
                        i_2.uO("") + networkClient.size()
            )
            val errorResponse = networkClient.getEntry(url)
            if (errorResponse == null && Log.isDebugEnabled) {
                // A queued entry without its payload is a broken state; fail loudly in debug builds
                throw IllegalStateException(
                    i_2.uO("") +
                            url + i_2.uO("") +
                            queuedRequest + i_2.uO("") +
                            requestQueue.loadAllIds() + i_2.uO("") +
                            networkClient.keys()
                )
            }
            // Without it there is no callback to answer: the request stays queued for the profile's next sync
            if (errorResponse == null) return
            val remoteSlot: Slot = ZenvaDexCodec.createSlot(
                tag,
                uri,
                url,
                queuedRequest.createdAt,
                queuedRequest.payload
            )
            Log.debug(
                i_2.uO(""),
                i_2.uO("") + tag + i_2.uO("") + uri + i_2.uO("") + url +
                        i_2.uO("") + networkClient.size()
            )
            // Both steps run before the database call, so if a branch throws, the parked object is
            // already gone from networkClient.
            requestQueue.updateRequest(tag, uri, url)
            networkClient.remove(url)

            when (action) {
                1 -> {
                    val remotePayload = errorResponse as SyncAction
                    database.deleteSlot(remoteSlot, session, remotePayload)
                }

                2 -> {
                    // A Slot without a checksum gets a fresh one, so fetchBlob always receives an
                    // id.
                    val blobId = remoteSlot.checksum ?: ZenvaDexCodec.newChecksum()
                    val remotePayload = errorResponse as BlobUploader
                    database.fetchBlob(
                        tag,
                        uri,
                        blobId,
                        session,
                        remotePayload
                    )
                }

                // Ordinals 3 and 4 differ only in conflict resolution: 3 keeps the local copy, 4
                // the remote one.
                3 -> {
                    val remotePayload = errorResponse as BlobCallback
                    database.saveBlob(
                        tag,
                        uri,
                        ConflictResolution.KEEP_LOCAL,
                        session,
                        remotePayload
                    )
                }

                4 -> {
                    val remotePayload = errorResponse as BlobCallback
                    database.saveBlob(
                        tag,
                        uri,
                        ConflictResolution.KEEP_REMOTE,
                        session,
                        remotePayload
                    )
                }

                5 -> {
                    // Ordinal 5 always throws, after its entry was updated and its object removed.
                    throw IllegalStateException(
                        errorCode + tag + i_2.uO("") + uri
                    )
                }

                0 -> {
                    // Live when another request of the same kind is already queued for this slot
                    val pendingRequest = requestQueue.findRequest(tag, uri)
                    val liveRecord = pendingRequest != null && pendingRequest.retryCount == IDLE_STATE
                    val remotePayload = errorResponse as SlotSaveCallback
                    database.saveSlot(remoteSlot, liveRecord, session, remotePayload)
                }

                else -> {}
            }
        }
    }

    /**
     * Returns at once; the entry is queued only when the coroutine runs, so a syncSlot call made
     * right after may find no request and return early.
     */
    fun launchSync(
        data: String,
        relativePath: String,
        action: SyncRequestType,
        url: String,
        payload: Any?,
        sessionId: String
    ) {
        scope.launch {
            submitEntry(relativePath, action, sessionId, this@SyncManager, data, url, payload)
        }
    }
}
