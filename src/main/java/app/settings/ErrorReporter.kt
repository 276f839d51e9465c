/*
 * Logs an error and also sends an ErrorOccurred event of type config. The event carries the
 * operation text, the exception's stack trace and the current game play session id. Its log tag
 * and detail class name are decoded when the object initializes. It uses its own decode table,
 * built like SlotLoadContinuation's but with a different added constant.
 */
package app.settings

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider

/**
 * Reports errors to the log and as an ErrorOccurred event.
 */
object ErrorReporter {

    private lateinit var messageParamName: String      // parameter name used in null checks
    private lateinit var detailClassName: String      // class name passed to the error details
    private lateinit var logTag: String      // log tag
    var decodeTable: CharArray? = null

    // Static initializer block
    init {
        // This runs on first access to the object, after decodeTable is set to null, so logTag and
        // detailClassName are filled before logError can read them.
        initStrings(false)
    }

    private fun initStrings(dummy: Boolean) {
        if (dummy) {
            initStrings(false)
        }
        messageParamName = decode("")
        detailClassName = decode("")
        logTag = decode("")
    }

    fun decode(encoded: String): String {
        if (decodeTable == null) {
            decodeTable = CharArray(32767)
            var k = 3
            for (index in 0..32766) {
                val next = k + (k xor index) + 42
                k = next % 63
                decodeTable!![index] = k.toChar()
            }
        }

        val sb = CharArray(encoded.length)
        val charArray = encoded.toCharArray()
        val length = encoded.length
        for (i in 0 until length) {
            // The zero-filled output leaves input XOR table at each position, so the input length
            // must stay within the table's 32767 entries.
            sb[i] = (sb[i].code xor (charArray[i].code xor decodeTable!![i].code)).toChar()
        }
        return String(sb)
    }

    /**
     * Log an error with the given operation string and exception.
     */
    fun logError(operation: String, e: Exception) {
        // The exception is passed as the only format argument.
        Log.errorFormat(logTag, operation, arrayOf<Any>(e))
        Logger.logEvent(
            ErrorOccurred(
                null,
                ErrorType.config,
                ErrorDetails(
                    operation, detailClassName, false, Log.stackTraceToString(e), null
                ),
                NetflixPlatformProvider.gamePlaySessionId
            )
        )
    }
}
