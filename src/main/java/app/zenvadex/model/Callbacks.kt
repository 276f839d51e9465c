package app.zenvadex.model

/** Hears the result of a save. */
fun interface SaveCallback {
    fun handle(param: SyncResponse)
}

/** Hears the result of a delete. */
fun interface SyncAction {
    fun handle(param: StringDecoder)
}

/** Hears the result of a read. */
fun interface BlobUploader {
    fun handle(param: BlobRequest)
}

/** Hears the result of a conflict resolution. */
fun interface BlobCallback {
    fun handle(param: BlobResult)
}

/** Hears the slot ids. */
fun interface SyncCallback {
    fun handle(param: ReadResult)
}

/** A game session that the progression API works through. */
interface SessionContract
