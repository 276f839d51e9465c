package zenvadex

import model.StringDecoder
import app.zenvadex.model.SyncAction

internal fun createSyncTask(handle: SyncAction, request: StringDecoder): suspend () -> Unit = {
    handle.perform(request)
}
