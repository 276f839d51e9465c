/*
 * Wraps an action and request into a deferred suspend call.
 */
package zenvadex

import app.zenvadex.model.StringDecoder
import app.zenvadex.model.SyncAction

internal fun createSyncTask(handle: SyncAction, request: StringDecoder): suspend () -> Unit = {
    handle.handle(request)
}
