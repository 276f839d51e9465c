/*
 * Holds one blob request and hands it to its uploader when flush is called.
 */
package zenvadex

import app.zenvadex.model.BlobRequest
import app.zenvadex.model.BlobUploader

internal class FlushBlobLambda(
  private val uploader: BlobUploader,
  private val request: BlobRequest,
) {
  suspend fun flush() {
    uploader.handle(request)
  }
}
