package zenvadex

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.alrenex.SlotPair
import app.alrenex.SlotState
import app.alrenex.ZenvaDexRepository
import app.graphql2.ResultInfo
import app.zenvadex.model.SessionState
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.storage.blobs.Base64BlobContainer
import com.netflix.games.storage.blobs.Conflict
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveException
import com.netflix.nfgsdk.internal.zenvadex.db.Slot
import java.io.IOException
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID

/** The cloud saves' helpers: the payload's Base64 form, slot rows, connectivity, states and their logging. */
object ZenvaDexCodec {
    fun encode(bytes: ByteArray?): String? = bytes?.let { Base64.getEncoder().encodeToString(it) }

    fun decode(text: String?): ByteArray? = text?.let { Base64.getDecoder().decode(it) }

    /** The checksum the server checks a saved payload against: its SHA-256, in Base64. */
    fun checksum(payload: String): String =
        Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(payload.toByteArray()))

    /** A new id for a request (kept in the slot row's checksum column). */
    fun newChecksum(): String = UUID.randomUUID().toString()

    fun isOffline(context: Context): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return true
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return true
        return !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** A local copy of a slot, to be sent. */
    fun createSlot(owner: String, slotId: String, checksum: String?, createdAt: Long?, payload: String?, etag: String? = null): Slot =
        Slot(owner, slotId, payload, SlotState.LOCAL.ordinal, etag, checksum, createdAt?.toString())

    /** The server's copy of a slot, from its answer. */
    fun toSlot(owner: String, info: ResultInfo): Slot =
        Slot(owner, info.identifier, info.detail, SlotState.REMOTE.ordinal, info.subtype, info.message, info.source)

    /** The local copy of a slot, kept as the conflicting one. */
    fun mergeSlot(owner: String, slot: Slot): Slot = slot.copy(slotName = owner, version = SlotState.CONFLICT.ordinal)

    suspend fun findSlotPair(owner: String, slotId: String, repository: ZenvaDexRepository): SlotPair = SlotPair(
        repository.findSlotByIdAndVersion(owner, slotId, SlotState.CONFLICT.ordinal),
        repository.findSlotByIdAndVersion(owner, slotId, SlotState.REMOTE.ordinal),
    )

    fun container(slot: Slot?): Base64BlobContainer = Base64BlobContainer(slot?.data, slot?.payload)

    /** The conflict of a pair (local, remote). */
    fun conflictOf(pair: SlotPair): Conflict = Conflict(container(pair.second), container(pair.first))

    /** A request for a profile that is no longer the current one ends as a profile mismatch. */
    fun resolveState(state: SessionState, slotId: String?, owner: String, currentProfileGuid: String?): SessionState =
        if (owner != currentProfileGuid) SessionState.PROFILE_MISMATCH else state

    fun logSlotState(tag: String, owner: String, slotId: String, data: String?, state: SessionState, pair: SlotPair) {
        Log.debug(tag, "$owner $slotId $data ${state.name} $pair")
    }

    suspend fun refreshSlots(owner: String, repository: ZenvaDexRepository) = repository.logSlots(owner)

    suspend fun refresh(accountId: String?, repository: ZenvaDexRepository) = repository.reportSummary(accountId)

    /** States of requests that did not reach the server: the local copies stay as they are. */
    fun isLocalOnly(state: SessionState): Boolean =
        state == SessionState.NETWORK_ERROR || state == SessionState.ERROR || state == SessionState.PROFILE_MISMATCH

    fun statusOf(error: Exception): SessionState =
        if (error is ApolloNetworkException || error is IOException) SessionState.NETWORK_ERROR else SessionState.ERROR

    fun logError(message: String?, state: SessionState, sessionId: String?, error: Exception) {
        Log.error(null, "$message $error")
        val details = ErrorDetails(
            state.name, state.code.toString(), null,
            Log.stackTraceToString(CloudSaveException(message ?: state.name, error)), null,
        )
        Logger.logEvent(ErrorOccurred(null, ErrorType.zenvaDex, details, sessionId))
    }

    fun errorResult(identifier: String, requestId: String, state: SessionState, detail: String?, message: String?): ResultInfo =
        ResultInfo(state, identifier, null, detail, message, requestId, null)
}
