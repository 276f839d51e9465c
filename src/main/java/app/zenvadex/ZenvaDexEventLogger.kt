/*
 * Builds cloud-save read and write telemetry events with status received and sends them through
 * the shared Logger instance. It attaches the session status from the optional GamerAccessAgent.
 * Request sizes come from resolveClientName: its character length, and the size of what
 * ZenvaDexCodec.decode returns for it. The companion also provides decryptString, which
 * ZenvaDexRequests uses to fill its own strings.
 */
package app.zenvadex

import app.auth.session.GamerAccessService
import app.auth.session.GamerAccessAgent
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.ZenvaDexReadRequest
import com.netflix.cl.model.event.discrete.game.mobile.ZenvaDexWriteRequest
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveRequestStatus
import com.netflix.cl.model.game.CloudSaveWriteType
import zenvadex.ZenvaDexCodec

class ZenvaDexEventLogger(session: GamerAccessAgent?) : ZenvaDexClient {

    companion object {
        /**
         * Shared key table, built on the first decryptString call and reused by every later call
         * from either class.
         */
        var decodeTable: CharArray? = null

        private lateinit var readTypeMessage: String
        private lateinit var keyParamMessage: String
        private lateinit var writeTypeMessage: String

        init {
            initStrings(false)
        }

        fun initStrings(rerun: Boolean) {
            if (rerun) initStrings(false)
            readTypeMessage = decryptString("")
            writeTypeMessage = decryptString("")
            keyParamMessage = decryptString("")
        }

        /**
         * XORs character i of the input with table entry i, so the same call maps text both ways.
         * The table has 0x7FFF entries, so longer input throws ArrayIndexOutOfBoundsException.
         * Each seed step ends in % 63 on a non-negative sum, so every entry lies in 0 to 62.
         */
        fun decryptString(s: String): String {
            // The key table is built once and XORed position by position with the input
            if (decodeTable == null) {
                decodeTable = CharArray(0x7FFF)
                var seed = 3
                for (i in 0 until decodeTable!!.size) {
                    seed = (seed + (seed xor i) + 94) % 63
                    decodeTable!![i] = seed.toChar()
                }
            }
            val sb = CharArray(s.length)
            val charArray = s.toCharArray()
            for (i in 0 until s.length) {
                sb[i] = (charArray[i].toInt() xor decodeTable!![i].toInt()).toChar()
            }
            return String(sb)
        }
    }

    val session: GamerAccessService? = session

    /**
     * Returns null when no session was given. Otherwise it returns the agent's getSessionStatus
     * value; the cast holds because the constructor only accepts a GamerAccessAgent.
     */
    fun getSessionId(): String? {
        val s = session
        if (s != null) {
            val g = s as GamerAccessAgent
            val status = g.getSessionStatus()
            return status
        }
        return null
    }

    /**
     * reqSize is the character count of resolveClientName, so a 12-character name gives 12.0, and
     * it is null when that name is null. uncompressedSize is null whenever decode returns null.
     */
    fun logWrite(type: CloudSaveWriteType, playContext: String?, userAuthToken: String?, rejectionClientName: String, resolveClientName: String? = null) {
        val bool = ZenvaDexCodec.decode(resolveClientName)
        val reqSize = resolveClientName?.length?.toDouble()
        val platform = rejectionClientName
        val uncompressedSize = bool?.size?.toDouble()
        val sessionId = getSessionId()
        val request = ZenvaDexWriteRequest(userAuthToken, reqSize, platform, uncompressedSize, CloudSaveRequestStatus.received, type, playContext, sessionId)
        val logger = Logger.INSTANCE
        logger.logEvent(request)
    }

    /**
     * Mirrors logWrite field for field but builds a ZenvaDexReadRequest with a read type.
     */
    fun logRead(type: CloudSaveReadType, playContext: String?, userAuthToken: String?, rejectionClientName: String, resolveClientName: String? = null) {
        val bool = ZenvaDexCodec.decode(resolveClientName)
        val reqSize = resolveClientName?.length?.toDouble()
        val platform = rejectionClientName
        val uncompressedSize = bool?.size?.toDouble()
        val sessionId = getSessionId()
        val request = ZenvaDexReadRequest(userAuthToken, reqSize, platform, uncompressedSize, CloudSaveRequestStatus.received, type, playContext, sessionId)
        val logger = Logger.INSTANCE
        logger.logEvent(request)
    }
}
