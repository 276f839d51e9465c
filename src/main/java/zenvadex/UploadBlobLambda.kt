package zenvadex

import app.zenvadex.model.BlobCallback
import app.zenvadex.model.BlobResult
import app.zenvadex.resolveConflict
import app.zenvadex.resolveConflictWithKey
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
    service.storage.resolveConflict(resolution, blobKey)
    val result: BlobResult = try {
      val task = ZenvaDexSlotSync(
        blobId,
        blobKey,
        service.getUserAgent(),
        service.context,
        context,
        resolution,
        service.storage,
        ObjectAdapterHolder.Clock.now(),
      )
      withContext(Dispatchers.IO) {
        task.execute()
      }
    } catch (e: Exception) {
      val sessionState = service.checkProfile(blobId)
      service.reportError(logPrefix + blobKey + logSuffix, sessionState, e)
      service.storage.resolveConflictWithKey(
        resolution,
        blobKey,
        null,
        sessionState.name,
      )
      BlobResult(sessionState)
    }

    service.runNonCancellable {
      callback.onResult(result)
    }
  }

  companion object {
    private lateinit var logPrefix: String
    private lateinit var logSuffix: String

    init {
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(repeat: Boolean) {
      if (repeat) {
        initStrings(false)
      }

      logPrefix = ResumeContinuation.xorWithKeyTable("")
      logSuffix = ResumeContinuation.xorWithKeyTable("")
    }
  }
}
