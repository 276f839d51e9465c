/*
 * Builds the result of saving one slot for a game. buildResult resolves the incoming state against
 * the key, game id and current profile, and records the write through the client. It returns a
 * SyncResponse whose conflict comes from the slot pair when one is given.
 */
package zenvadex

import android.content.Context
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.games.storage.blobs.Conflict
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import app.zenvadex.ZenvaDexClient
import app.zenvadex.ZenvaDexRequests
import app.zenvadex.model.SaveResult
import app.zenvadex.model.SessionState
import app.zenvadex.model.SyncResponse
import app.alrenex.ZenvaDexRepository as CloudSaveRepository
import app.alrenex.SlotPair

class ZenvaDexWriter(
    gameId: String,
    titleId: String,
    userAgent: UserAgent,
    val context: Context,
    store: CloudSaveRepository,
    val profileGuid: String,
    val database: ZenvaDexClient,
    val slotName: String,
    val overwrite: Boolean,
) : AbstractZenvaDex(gameId, titleId, userAgent, store) {

    override fun buildResult(
        key: String?,
        remoteName: String?,
        version: String?,
        data: String?,
        state: SessionState,
        pair: SlotPair?
    ): SaveResult {
        val currentProfileGuid = userAgent.getCurrentProfileGuid()
        // Every later step uses this resolved state, not the incoming one.
        val resolved = ZenvaDexCodec.resolveState(state, key, gameId, currentProfileGuid)
        // The write is recorded before branching, so both outcomes are counted under the resolved
        // name.
        ZenvaDexRequests.writeZenvaDex(database, CloudSaveWriteType.saveSlot, titleId, remoteName, resolved.name)
        if (pair != null) {
            ZenvaDexCodec.logSlotState(
                StringCipher.decode(""),
                gameId,
                titleId,
                data,
                resolved,
                pair,
            )
            val conflict: Conflict = ZenvaDexCodec.conflictOf(pair)
            // The response data carries version; the data argument only reaches the log.
            return SyncResponse(
                state = resolved,
                conflict = conflict,
                data = version,
            )
        }
        // With no pair there is nothing to derive a conflict from, so only a plain log line is
        // written.
        val tag = StringCipher.decode("")
        Log.debug(
            tag,
            StringBuilder(StringCipher.decode("")).append(gameId).append(StringCipher.decode("")).append(key).append(StringCipher.decode("")).append(data).append(StringCipher.decode("")).append(resolved.name).append(StringCipher.decode("")).toString()
        )
        // No conflict: the response keeps its default conflict value
        return SyncResponse(
            state = resolved,
            data = version,
        )
    }
}
