/*
 * Keeps one game title's save slot in step between the local slot store and the cloud. syncSlots
 * is the entry point: it builds a default slot tagged with the cloud etag, then uploads it when
 * online or marks it dirty when offline. uploadSlot sends the slot's checksum through a GraphQL
 * fetcher and passes the returned ResultInfo to syncSlot, which changes the local store according
 * to the result type. Every path ends in buildResult, which resolves the final state, records a
 * cloud-save write and wraps the state with any conflict pair.
 */
package zenvadex

import android.content.Context
import app.zenvadex.ZenvaDexClient
import app.zenvadex.ZenvaDexRequests
import app.zenvadex.model.SessionState
import app.zenvadex.model.StringDecoder
import app.alrenex.ZenvaDexRepository as SlotDao
import app.alrenex.SlotPair
import app.graphql2.GraphQlFetcher
import app.graphql2.ResultInfo
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.zenvadex.db.Slot

/**
 * gameId and titleId key almost every store call; profileId goes into the slot built by syncSlots
 * and into the log lines.
 */
class ZenvaDexRepository(
    private val gameId: String,
    private val titleId: String,
    private val userAgent: UserAgent,
    private val context: Context,
    private val zenvaDexApi: SlotDao,
    private val saveStore: ZenvaDexClient,
    private val profileId: String,
) {

    companion object {
        const val INITIAL_STATE = 0

        /**
         * Syncs the slot for the repository's game and title.
         *
         * @param repo Repository holding the game, title and profile.
         * @return The result of the sync.
         */
        suspend fun syncSlots(repo: ZenvaDexRepository): StringDecoder {
            // The etag is null when no stored slot exists, and it is passed on as the new slot's
            // cloud version.
            val cloudSlotVersion = repo.zenvaDexApi.getSlot(repo.gameId, repo.titleId)?.etag
            val defaultSlot = ZenvaDexCodec.createSlot(repo.gameId, repo.titleId, repo.profileId, null, null, cloudSlotVersion)

            // When online, the slot is marked clean and uploaded, and the upload's result is
            // returned. The refresh below is skipped because syncSlot refreshes on all its paths
            // except the local-only one.
            if (!ZenvaDexCodec.isOffline(repo.context)) {
                repo.setSlotDirty(defaultSlot, false)
                return repo.uploadSlot(StringCipher.decode(""), defaultSlot)
            }

            // When offline, marking the slot dirty sets its version to 1, and the call reports
            // SUCCESS without contacting the cloud.
            repo.setSlotDirty(defaultSlot, true)
            val result = repo.buildResult(
                SessionState.SUCCESS,
                repo.titleId,
            )

            ZenvaDexCodec.refreshSlots(repo.gameId, repo.zenvaDexApi)
            return result
        }
    }

    suspend fun syncSlot(slot: Slot, info: ResultInfo): StringDecoder {
        // The lookup runs before the local-only check, so it happens even when unused; exists
        // decides whether the update calls below are made.
        val existingSlot = zenvaDexApi.getSlotByKeys(gameId, info.identifier, info.message)
        val exists = existingSlot != null

        // Local-only result types return at once, with no store change and no refresh.
        if (ZenvaDexCodec.isLocalOnly(info.type)) {
            return buildResult(info.type, info.identifier)
        }

        // Branches on the position of the result type within SessionState.
        return when (info.type.ordinal) {
            // Ordinal 0 removes the slots stored under the key and the slot itself, then always
            // reports SUCCESS.
            0 -> {
                zenvaDexApi.deleteSlotsByKey(gameId, titleId)
                zenvaDexApi.deleteSlot(gameId, titleId)
                val result = buildResult(SessionState.SUCCESS, info.identifier)
                ZenvaDexCodec.refreshSlots(gameId, zenvaDexApi)
                result
            }
            // Ordinal 1 saves the slot converted from the result; if no slot existed before, the
            // result is SLOT_CREATED.
            1 -> {
                val convertedSlot = ZenvaDexCodec.toSlot(gameId, info)
                zenvaDexApi.saveSlot(convertedSlot)
                if (!exists) {
                    val result = buildResult(SessionState.SLOT_CREATED, info.identifier)
                    ZenvaDexCodec.refreshSlots(gameId, zenvaDexApi)
                    result
                } else {
                    // For an existing slot, the store is updated with the result message, and the
                    // local slot is merged and saved. The slot pair found afterwards makes the
                    // result carry a conflict.
                    zenvaDexApi.updateSlot(gameId, titleId, info.message)
                    val merged = ZenvaDexCodec.mergeSlot(gameId, slot)
                    zenvaDexApi.saveSlot(merged)
                    val mergedWithPair = ZenvaDexCodec.findSlotPair(gameId, titleId, zenvaDexApi)
                    val result = buildResult(info.type, titleId, mergedWithPair)
                    ZenvaDexCodec.refreshSlots(gameId, zenvaDexApi)
                    result
                }
            }
            // Ordinals 3 and 12 delete the slot after an optional update and keep the result's
            // reason in the returned value.
            3, 12 -> {
                if (exists) {
                    zenvaDexApi.updateSlot(gameId, titleId, info.message)
                }
                zenvaDexApi.deleteSlot(gameId, titleId)
                val result = buildResult(info.type, info.identifier, reason = info.reason)
                ZenvaDexCodec.refreshSlots(gameId, zenvaDexApi)
                result
            }
            else -> {
                // Any other type only updates an existing slot and reports that type for titleId.
                if (exists) {
                    zenvaDexApi.updateSlot(gameId, titleId, info.message)
                }
                val result = buildResult(info.type, titleId)
                ZenvaDexCodec.refreshSlots(gameId, zenvaDexApi)
                result
            }
        }
    }

    /**
     * Upserts the title's entry and then hands the slot to removeSlot. Only in the dirty case is
     * the version changed first, so that slot arrives with version 1.
     */
    suspend fun setSlotDirty(slot: Slot, isDirty: Boolean) {
        zenvaDexApi.upsertSlot(gameId, titleId)
        if (isDirty) {
            slot.version = 1
        }
        zenvaDexApi.removeSlot(slot)
    }

    /**
     * Reads the cloud etag again instead of using the slot's own, and returns whatever syncSlot
     * makes of the fetched result.
     */
    suspend fun uploadSlot(tag: String, slot: Slot): StringDecoder {
        val cloudSlotVersion = zenvaDexApi.getSlot(gameId, titleId)?.etag
        Log.debug(
            tag,
            buildString {
                append(StringCipher.decode(""))
                append(gameId)
                append(StringCipher.decode(""))
                append(slot.slotKey)
                append(StringCipher.decode(""))
                append(profileId)
                append(StringCipher.decode(""))
                append(cloudSlotVersion)
            }
        )

        // slot.checksum must be non-null here, or the !! throws NullPointerException.
        val fetcher = GraphQlFetcher(
            titleId,
            cloudSlotVersion,
            slot.checksum!!,
            userAgent,
            slot.slotName,
            saveStore,
        )
        val info = fetcher.fetch()
        val result = syncSlot(slot, info)

        return result
    }

    private fun buildResult(
        state: SessionState,
        identifier: String,
        slotPair: SlotPair? = null,
        reason: String? = null,
    ): StringDecoder {
        // The resolver, which also sees the current profile GUID, may replace the requested state.
        // The resolved state is what gets written and returned.
        val resolvedState = ZenvaDexCodec.resolveState(
            state,
            identifier,
            gameId,
            userAgent.getCurrentProfileGuid(),
        )
        // Without a pair, or when the pair's second slot is null, the etag written is null.
        val etag = slotPair?.second?.etag
        val coalesced = resolvedState.name

        // Every result, whatever its state, is recorded with the deleteSlot write type and the
        // resolved state's name.
        ZenvaDexRequests.writeZenvaDex(
            saveStore,
            CloudSaveWriteType.deleteSlot,
            titleId,
            etag,
            coalesced,
        )

        // With no pair, the conflict part of the returned value is null; otherwise it is derived
        // from the pair.
        return if (slotPair == null) {
            Log.debug(
                StringCipher.decode(""),
                buildString {
                    append(StringCipher.decode(""))
                    append(gameId)
                    append(StringCipher.decode(""))
                    append(titleId)
                    append(StringCipher.decode(""))
                    append(profileId)
                    append(StringCipher.decode(""))
                    append(resolvedState.name)
                }
            )

            StringDecoder(resolvedState, null, reason)
        } else {
            ZenvaDexCodec.logSlotState(StringCipher.decode(""), gameId, titleId, profileId, resolvedState, slotPair)
            StringDecoder(resolvedState, ZenvaDexCodec.conflictOf(slotPair), reason)
        }
    }
}
