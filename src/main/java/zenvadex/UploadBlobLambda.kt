/*
 * Uploads one blob slot. It first applies the conflict resolution for the key, then runs a slot
 * sync on the IO dispatcher. Any exception is turned into a failure result: the error is reported
 * with the profile's session state, and that state's name is recorded through the key-based
 * conflict resolution. Both outcomes are then passed to the callback through the service's
 * runNonCancellable.
 */
package zenvadex

import app.zenvadex.model.BlobCallback
import app.zenvadex.model.BlobResult
import app.zenvadex.ZenvaDexRequests
import app.alrenex.ZenvaDexRepository
import com.netflix.games.storage.blobs.ConflictResolution
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UploadBlobLambda(
  private val service: ZenvaDexManager,
  private val resolution: ConflictResolution,
  private val blobKey: String,
  private val blobId: String,
  private val context: ZenvaDexRepository,
  private val callback: BlobCallback,
) {
  suspend fun upload() {
    // The conflict is resolved before the sync task is built or run.
    ZenvaDexRequests.resolveConflict(service.storage, resolution, blobKey)
    val result: BlobResult = try {
      val task = ZenvaDexSlotSync(
        blobId,
        blobKey,
        service.userAgent,
        service.context,
        context,
        resolution,
        service.storage,
        ZenvaDexCodec.newChecksum(),
      )
      withContext(Dispatchers.IO) {
        // The cast is inside the try, so a result of the wrong type also ends up in the failure
        // path.
        task.syncSlot() as BlobResult
      }
    } catch (e: Exception) {
      val sessionState = service.checkProfile(blobId)
      service.reportError(logPrefix + blobKey + logSuffix, sessionState, e)
      ZenvaDexRequests.resolveConflictWithKey(
        service.storage,
        resolution,
        blobKey,
        null,
        sessionState.name,
      )
      // The failure result carries only the session state returned by checkProfile.
      BlobResult(sessionState)
    }

    service.runNonCancellable {
      callback.handle(result)
    }
  }

  companion object {
    private lateinit var logPrefix: String
    private lateinit var logSuffix: String

    init {
      // Runs once when the companion is loaded, so both strings are set before any upload reports
      // an error.
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(repeat: Boolean) {
      // With repeat true the fields are assigned twice. The second assignment writes the same
      // values, so the end state is the same.
      if (repeat) {
        initStrings(false)
      }

      logPrefix = ResumeContinuation.xorWithKeyTable("")
      logSuffix = ResumeContinuation.xorWithKeyTable("")
    }
  }
}
