package zenvadex

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.SystemClock
import app.zenvadex.ZenvaDexClient
import app.zenvadex.ZenvaDexEventLogger
import app.zenvadex.config.ZenvaDexConfig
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
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ZenvaDexManager(
    private val context: Context,
    storage: ZenvaDexEventLogger
) {

    private val storage: ZenvaDexClient = storage

    private var networkCallback: SortOrder? = null
    lateinit var config: ZenvaDexConfig
    lateinit var userAgent: UserAgent

    private var lastActivityTime: Long = SystemClock.elapsedRealtime()
    private val timeoutMillis = 20000
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // Cancellations carrying this message are not reported as errors
    private val cancelMessage = EncodedStrings.decode("")

    fun initialize(userAgent: UserAgent, config: ZenvaDexConfig) {
        this.userAgent = userAgent
        this.config = config

        registerNetworkCallback(context)
    }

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

    fun scheduleOperation(s1: String, s2: String, config: ZenvaDexConfig, callback: SyncCallback) {
        scope.launch { AccountUpdater(s1, this@ZenvaDexManager, config, s2, callback) }
    }

    fun saveBlob(
        rtid: String,
        userKey: String,
        conflict: ConflictResolution,
        config: ZenvaDexConfig,
        callback: BlobCallback
    ) {
        scope.launch { UploadBlobLambda(this@ZenvaDexManager, conflict, userKey, rtid, config, callback) }
    }

    suspend fun saveSlot(
        slot: Slot,
        overwrite: Boolean,
        config: ZenvaDexConfig,
        callback: SaveCallback
    ) {
        val syncResponse: SyncResponse =
            try {
                val request =
                    SlotFetchLambda(
                        slot.slotName,
                        slot.slotKey,
                        userAgent,
                        context,
                        config,
                        slot.payload!!,
                        storage,
                        slot.checksum ?: Clock.currentTimestamp(),
                        overwrite
                    )
                withContext(Dispatchers.IO) { request.execute() }
            } catch (e: Exception) {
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

        runNonCancellable {
            DecryptingContinuation(
                syncResponse,
                callback
            )
        }
    }

    suspend fun deleteSlot(
        slot: Slot,
        config: ZenvaDexConfig,
        callback: SyncAction
    ) {
        storage.logWriteStart(CloudSaveWriteType.deleteSlot, slot.slotKey, null)

        val delete: StringDecoder =
            try {
                val request =
                    SlotDeleteRequest(
                        slot.slotName,
                        slot.slotKey,
                        userAgent,
                        context,
                        config,
                        storage,
                        slot.checksum ?: Clock.currentTimestamp()
                    )
                withContext(Dispatchers.IO) { request.execute() }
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
            SyncLambda(
                callback,
                delete
            )
        }
    }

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
        storage.logReadStart(CloudSaveReadType.readId, userKey)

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
            AchievementDatabase(callback, read)
        }
    }

    private suspend fun runNonCancellable(block: suspend () -> Unit) =
        withContext(NonCancellable) { block.invoke() }

    fun reportError(
        message: String, state: SessionState,
        exception: Exception
    ) {
        if (exception is CancellationException) {
            if (exception.message == cancelMessage) return
        }
        Log.error(EncodedStrings.decode(""), "$message${EncodedStrings.decode("")}$exception")
        exception.printStackTrace()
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
