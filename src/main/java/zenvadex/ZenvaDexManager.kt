/*
 * Runs cloud-save operations for game slots and blobs on a shared IO coroutine scope, and reports
 * their failures. initialize must run before anything else, because most paths read the lateinit
 * userAgent and config. scheduleOperation and saveBlob launch a helper object in the scope and
 * return at once. The suspend methods follow one pattern: build a request object, run it on
 * Dispatchers.IO, and turn any Exception into a fallback response through checkProfile, logging
 * and reportError. Each then hands its result to the callback inside NonCancellable, so a
 * cancelled caller still gets an answer.
 */
package zenvadex

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.SystemClock
import app.zenvadex.ZenvaDexEventLogger
import app.alrenex.ZenvaDexRepository as ZenvaDexConfig
import app.zenvadex.ZenvaDexRequests
import app.zenvadex.model.BlobCallback
import app.zenvadex.model.BlobRequest
import app.zenvadex.model.BlobUploader
import app.zenvadex.model.SaveCallback
import app.zenvadex.model.SessionState
import app.zenvadex.model.StringDecoder
import app.zenvadex.model.SyncAction
import app.zenvadex.model.SyncCallback
import app.zenvadex.model.SyncResponse
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.storage.blobs.BlobContainer
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveException
import com.netflix.nfgsdk.internal.zenvadex.db.Slot
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the logger, the registered network callback and one coroutine scope for every launched
 * operation.
 */
class ZenvaDexManager(
    internal val context: Context,
    storage: ZenvaDexEventLogger
) {

    internal val storage: ZenvaDexEventLogger = storage

    /**
     * Stays null until the first registration, and that null check stops a second registration.
     */
    private var networkCallback: SortOrder? = null
    lateinit var config: ZenvaDexConfig
    lateinit var userAgent: UserAgent

    private var lastActivityTime: Long = SystemClock.elapsedRealtime()
    private val timeoutMillis = 20000
    /**
     * SupervisorJob keeps one failed launched operation from cancelling the other jobs in this
     * scope.
     */
    internal val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // Cancellations carrying this message are not reported as errors
    private val cancelMessage = EncodedStrings.decode("")

    /**
     * userAgent has to be assigned before registerNetworkCallback, because registration reads
     * userAgent.isUserLoggedIn(). A second call replaces userAgent and config, but registration is
     * skipped, so SortOrder keeps the userAgent it was built with first.
     */
    fun initialize(userAgent: UserAgent, config: ZenvaDexConfig) {
        this.userAgent = userAgent
        this.config = config

        registerNetworkCallback(context)
    }

    /**
     * The request asks for internet capability over Wi-Fi or cellular transport, and the SortOrder
     * instance gets this manager and the current userAgent.
     */
    private fun registerNetworkCallback(context: Context) {
        if (networkCallback != null) return

        Log.debug(EncodedStrings.decode(""), "${EncodedStrings.decode("")}${userAgent.isUserLoggedIn()}")

        lastActivityTime = SystemClock.elapsedRealtime()

        networkCallback = SortOrder(this, userAgent)

        val networkRequest =
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build()

        (context.getSystemService(ConnectivityManager::class.java) as ConnectivityManager)
            .registerNetworkCallback(networkRequest, networkCallback!!)
    }

    /**
     * Returns before the work runs, and SlotListLoader alone reports results through callback.
     */
    fun scheduleOperation(s1: String, s2: String, config: ZenvaDexConfig, callback: SyncCallback) {
        scope.launch { SlotListLoader(s1, this@ZenvaDexManager, config, s2, callback).run() }
    }

    fun saveBlob(
        rtid: String,
        userKey: String,
        conflict: ConflictResolution,
        config: ZenvaDexConfig,
        callback: BlobCallback
    ) {
        // Runs the upload in the shared scope and returns at once, so any failure is delivered
        // only through callback.
        scope.launch { UploadBlobLambda(this@ZenvaDexManager, conflict, userKey, rtid, config, callback).upload() }
    }

    /**
     * On success the response comes from SlotFetchLambda. On any Exception the code builds a
     * fallback SyncResponse that carries the SessionState from checkProfile.
     */
    suspend fun saveSlot(
        slot: Slot,
        overwrite: Boolean,
        config: ZenvaDexConfig,
        callback: SaveCallback
    ) {
        val syncResponse: SyncResponse =
            try {
                // A null payload throws inside this try, so it is caught and reported like a
                // failed request. A null checksum is replaced with ZenvaDexCodec.newChecksum().
                val request =
                    ZenvaDexWriter(
                        slot.slotName,
                        slot.slotKey,
                        userAgent,
                        context,
                        config,
                        slot.payload!!,
                        storage,
                        slot.checksum ?: ZenvaDexCodec.newChecksum(),
                        overwrite
                    )
                withContext(Dispatchers.IO) { SlotFetchLambda(request)() }
            } catch (e: Exception) {
                // The failure path logs the write first, then reports the error, then builds the
                // response that the callback receives.
                val userId = checkProfile(slot.slotName)
                storage.logWrite(
                    CloudSaveWriteType.saveSlot,
                    slot.slotKey,
                    null,
                    userId.name,
                    null
                )
                reportError(
                    "${EncodedStrings.decode("")}${slot.slotKey}${EncodedStrings.decode("")}",
                    userId,
                    e
                )

                SyncResponse(userId)
            }

        // NonCancellable lets the callback run even if the coroutine was cancelled during the
        // request.
        runNonCancellable {
            callback.handle(syncResponse)
        }
    }

    suspend fun deleteSlot(
        slot: Slot,
        config: ZenvaDexConfig,
        callback: SyncAction
    ) {
        // This delete write is logged before the attempt, so a failed delete is logged twice: here
        // and in the catch block.
        ZenvaDexRequests.logZenvaDexWrite(storage, CloudSaveWriteType.deleteSlot, slot.slotKey, null)

        val delete: StringDecoder =
            try {
                val request =
                    ZenvaDexRepository(
                        slot.slotName,
                        slot.slotKey,
                        userAgent,
                        context,
                        config,
                        storage,
                        slot.checksum ?: ZenvaDexCodec.newChecksum()
                    )
                // Hands the built request to ZenvaDexRepository.syncSlots on the IO dispatcher; if
                // that throws, the catch block returns a StringDecoder built from the
                // SessionState.
                withContext(Dispatchers.IO) { ZenvaDexRepository.syncSlots(request) }
            } catch (e: Exception) {
                val userId = checkProfile(slot.slotName)
                reportError(
                    "${EncodedStrings.decode("")}${slot.slotKey}${EncodedStrings.decode("")}",
                    userId,
                    e
                )

                storage.logWrite(
                    CloudSaveWriteType.deleteSlot,
                    slot.slotKey,
                    null,
                    userId.name
                )

                StringDecoder(userId)
            }

        runNonCancellable {
            // createSyncTask returns a function, and the trailing () calls it at once inside the
            // non-cancellable block.
            createSyncTask(
                callback,
                delete
            )()
        }
    }

    /**
     * Sorts a failure by comparing bind with the active profile. For example, bind "p1" with
     * current profile "p2" gives PROFILE_MISMATCH, and matching values give ERROR.
     */
    fun checkProfile(bind: String): SessionState {
        return if (bind != userAgent.currentProfileGuid) {
            SessionState.PROFILE_MISMATCH
        } else {
            SessionState.ERROR
        }
    }

    suspend fun fetchBlob(
        requestId: String,
        userKey: String,
        profileGuid: String,
        config: ZenvaDexConfig,
        callback: BlobUploader
    ) {
        // The read is logged before the request runs. On failure it is logged again, and the
        // callback gets an empty BlobContainer with both fields null.
        ZenvaDexRequests.logZenvaDexRead(storage, CloudSaveReadType.readId, userKey)

        val read: BlobRequest =
            try {
                val request =
                    Alignment2(requestId, userKey, userAgent, context, config, storage, profileGuid)
                withContext(Dispatchers.IO) { request.execute() }
            } catch (e: Exception) {
                val userId = checkProfile(requestId)
                reportError(
                    "${EncodedStrings.decode("")}$userKey${EncodedStrings.decode("")}",
                    userId,
                    e
                )

                storage.logRead(
                    CloudSaveReadType.readId,
                    userKey,
                    null,
                    userId.name
                )
                BlobRequest(BlobContainer(null, null), userId)
            }

        runNonCancellable {
            FlushBlobLambda(callback, read).flush()
        }
    }

    /**
     * Runs block in the NonCancellable context, so the manager's result callbacks still run after
     * the caller is cancelled.
     */
    internal suspend fun runNonCancellable(block: suspend () -> Unit) =
        withContext(NonCancellable) { block.invoke() }

    /**
     * Drops a CancellationException only when its message equals cancelMessage. Every other
     * exception is logged, printed, and sent as an ErrorOccurred event.
     */
    fun reportError(
        message: String, state: SessionState,
        exception: Exception
    ) {
        if (exception is CancellationException) {
            if (exception.message == cancelMessage) return
        }
        Log.error(EncodedStrings.decode(""), "$message${EncodedStrings.decode("")}$exception")
        exception.printStackTrace()
        // The stack trace comes from a CloudSaveException that wraps the original. Its message
        // falls back to the state name when the exception has no message.
        val errDetails =
            ErrorDetails(
                state.name,
                state.code.toString(),
                null,
                Log.stackTraceToString(CloudSaveException(exception.message ?: state.name, exception)),
                null
            )
        (storage as ZenvaDexEventLogger).getSessionId().let { sessionId ->
            Logger.logEvent(
                ErrorOccurred(
                    null,
                    ErrorType.zenvaDex,
                    errDetails,
                    sessionId
                )
            )
        }
    }

    companion object {
        internal const val INITIAL_STATE = 0
    }
}
