/*
 * Static entry points that log cloud-save reads, writes and conflict resolutions as telemetry.
 * Every function casts its ZenvaDexClient to ZenvaDexEventLogger, so any other client type fails
 * with ClassCastException. Functions taking raw bytes build a sent event here, with
 * defaultClientName as the platform and sizes taken from the encoded and raw data. Functions
 * taking client names hand off to logRead or logWrite, which build a received event instead.
 * Conflict resolutions become write events of a resolve-slot type.
 */
package app.zenvadex

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.ZenvaDexReadRequest
import com.netflix.cl.model.event.discrete.game.mobile.ZenvaDexWriteRequest
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveRequestStatus
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.games.storage.blobs.ConflictResolution
import zenvadex.ZenvaDexCodec

abstract class ZenvaDexRequests {

    /**
     * Filled by initStrings through ZenvaDexEventLogger.decryptString, which builds that class's
     * shared table on first use.
     */
    companion object {
        private lateinit var readStringOverloadMsg: String
        private lateinit var readBytesOverloadMsg: String
        private lateinit var defaultClientName: String
        private lateinit var readTypeParamName: String
        private lateinit var keyParamName: String
        private lateinit var writeStringOverloadMsg: String
        private lateinit var resolveOverloadMsg: String
        private lateinit var resolveKeyOverloadMsg: String
        private lateinit var writeTypeParamName: String
        private lateinit var resolutionParamName: String
        private lateinit var writeBytesOverloadMsg: String

        init {
            initStrings(false)
        }

        /**
         * Pass-through: the received-status read event is built entirely by logRead.
         */
        fun readZenvaDex(
            logger: ZenvaDexClient,
            type: CloudSaveReadType,
            playContext: String? = null,
            userAuthToken: String? = null,
            rejectionClientName: String,
            resolveClientName: String? = null
        ) {
            (logger as ZenvaDexEventLogger).logRead(type, playContext, userAuthToken, rejectionClientName, resolveClientName)
        }

        fun logZenvaDexRead(
            logger: ZenvaDexClient,
            type: CloudSaveReadType,
            playContext: String? = null,
            userAuthToken: String? = null,
            data: ByteArray? = null
        ) {
            // Bytes variant: the event is marked sent and built here instead of in the event
            // logger.
            val eventLogger = logger as ZenvaDexEventLogger
            val encodedData = ZenvaDexCodec.encode(data)
            // reqSize is the length of the encoded text and uncompressedSize the raw byte count;
            // 100 bytes give an uncompressedSize of 100.0, and null data gives null.
            val reqSize = encodedData?.length?.toDouble()
            val platform = defaultClientName
            val uncompressedSize = data?.size?.toDouble()
            // The session status comes from the event logger, so the event carries it only when
            // that logger has a session.
            val request = ZenvaDexReadRequest(userAuthToken, reqSize, platform, uncompressedSize, CloudSaveRequestStatus.sent, type, playContext, eventLogger.getSessionId())
            val logger2 = Logger.INSTANCE
            logger2.logEvent(request)
        }

        fun resolveConflict(
            logger: ZenvaDexClient,
            resolution: ConflictResolution,
            playContext: String? = null,
            userAuthToken: String? = null
        ) {
            val eventLogger = logger as ZenvaDexEventLogger
            // Only KEEP_REMOTE maps to resolveSlotRemote; every other resolution is logged as
            // resolveSlotLocal.
            val writeType = if (resolution == ConflictResolution.KEEP_REMOTE) CloudSaveWriteType.resolveSlotRemote else CloudSaveWriteType.resolveSlotLocal
            // No data is passed, so the sent event's uncompressedSize is null.
            logZenvaDexWrite(eventLogger, writeType, playContext, userAuthToken)
        }

        fun resolveConflictWithKey(
            logger: ZenvaDexClient,
            resolution: ConflictResolution,
            playContext: String? = null,
            userAuthToken: String? = null,
            rejectionClientName: String,
            resolveClientName: String? = null
        ) {
            // Same mapping as resolveConflict, but logged as a received event through logWrite
            // with the given client names.
            val logger2 = logger as ZenvaDexEventLogger
            val writeType = if (resolution == ConflictResolution.KEEP_REMOTE) CloudSaveWriteType.resolveSlotRemote else CloudSaveWriteType.resolveSlotLocal
            logger2.logWrite(writeType, playContext, userAuthToken, rejectionClientName, resolveClientName)
        }

        fun logZenvaDexWrite(
            logger: ZenvaDexClient,
            type: CloudSaveWriteType,
            playContext: String? = null,
            userAuthToken: String?,
            data: ByteArray? = null
        ) {
            // Mirrors logZenvaDexRead field for field but builds a ZenvaDexWriteRequest with a
            // write type.
            val eventLogger = logger as ZenvaDexEventLogger
            val encodedData = ZenvaDexCodec.encode(data)
            val reqSize = encodedData?.length?.toDouble()
            val platform = defaultClientName
            val uncompressedSize = data?.size?.toDouble()
            val request = ZenvaDexWriteRequest(userAuthToken, reqSize, platform, uncompressedSize, CloudSaveRequestStatus.sent, type, playContext, eventLogger.getSessionId())
            val logger2 = Logger.INSTANCE
            logger2.logEvent(request)
        }

        fun writeZenvaDex(
            logger: ZenvaDexClient,
            type: CloudSaveWriteType,
            playContext: String? = null,
            userAuthToken: String?,
            rejectionClientName: String,
            resolveClientName: String? = null
        ) {
            // Pass-through: the received-status write event is built entirely by logWrite.
            val logger2 = logger as ZenvaDexEventLogger
            logger2.logWrite(type, playContext, userAuthToken, rejectionClientName, resolveClientName)
        }

        /**
         * With rerun true it calls itself with false first, so all eleven fields are assigned
         * twice.
         */
        fun initStrings(rerun: Boolean) {
            if (rerun) initStrings(false)
            readStringOverloadMsg = ZenvaDexEventLogger.decryptString("")
            readTypeParamName = ZenvaDexEventLogger.decryptString("")
            readBytesOverloadMsg = ZenvaDexEventLogger.decryptString("")
            resolveOverloadMsg = ZenvaDexEventLogger.decryptString("")
            keyParamName = ZenvaDexEventLogger.decryptString("")
            resolveKeyOverloadMsg = ZenvaDexEventLogger.decryptString("")
            defaultClientName = ZenvaDexEventLogger.decryptString("")
            writeStringOverloadMsg = ZenvaDexEventLogger.decryptString("")
            writeBytesOverloadMsg = ZenvaDexEventLogger.decryptString("")
            resolutionParamName = ZenvaDexEventLogger.decryptString("")
            writeTypeParamName = ZenvaDexEventLogger.decryptString("")
        }
    }
}
