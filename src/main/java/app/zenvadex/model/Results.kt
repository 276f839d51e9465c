package app.zenvadex.model

import com.netflix.games.storage.blobs.BlobContainer
import com.netflix.games.storage.blobs.Conflict

/** The result of a write (a save or a conflict resolution). */
open class SaveResult(val state: SessionState)

/** The result of a save; [data] is the server's snapshot id. */
class SyncResponse(state: SessionState, val conflict: Conflict? = null, val data: String? = null) : SaveResult(state)

/** The result of a conflict resolution. */
class BlobResult(state: SessionState, val etag: String? = null) : SaveResult(state)

/** The result of a delete. */
class StringDecoder(val state: SessionState, val conflict: Conflict? = null, val data: String? = null)

/** The result of a read. */
class BlobRequest(val container: BlobContainer, val state: SessionState, val conflict: Conflict? = null)

/** The result of listing the slot ids. */
class ReadResult(val ids: List<String>, val state: SessionState)
