/*
 * Logs one sync request, submits its entry through SyncManager and then syncs the slot for the
 * same field and profile.
 */
package app.zenvadex.sync

import app.achievements.ErrorLogger

class ProfileSyncStep(
    private val profileId: String,
    private val action: SyncRequestType,
    private val itemId: String,
    private val writer: SyncManager,
    private val field: String,
    private val value: String,
    private val extra: Any?
) {

    /**
     * The entry is submitted before syncSlot, so the slot sync runs after the submitted entry.
     */
    suspend fun run() {
        ErrorLogger.log(
                StringBuilder(LOG_PREFIX).append(profileId).append(' ').append(action).append(LOG_SUFFIX),
            itemId,
            LOG_TAG
        )
        SyncManager.submitEntry(field, action, profileId, writer, value, itemId, extra)
        writer.syncSlot(field, profileId)
    }

    companion object {
        private val LOG_TAG = TextCodec.decode("")
        private val LOG_SUFFIX = TextCodec.decode("")
        private val LOG_PREFIX = TextCodec.decode("")
    }
}
