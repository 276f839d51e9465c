/*
 * Wraps android.util.Log behind one process-wide switch: each level method checks enabled and then
 * either forwards to the platform logger and returns its result, or returns 0 without logging. The
 * format variants build the message with StringUtils.format and then go through the same level
 * methods. The short-named and reordered overloads only forward to them, so one call to disable()
 * silences all of them. decodeString does not log; it maps a string to another string using a
 * character table that is built once and cached in keyTable.
 */
package com.netflix.mediaclient

import com.netflix.mediaclient.util.StringUtils

object Log {
    @JvmField
    var keyTable: CharArray? = null
    @JvmField
    var enabled = true

    /**
     * Returns the value from android.util.Log.d, or 0 when disabled, and the same pattern holds
     * for info, verbose, warn and error.
     */
    @JvmStatic
    fun debug(tag: String?, text: String): Int {
        return if (enabled) android.util.Log.d(tag, text) else 0
    }

    /**
     * Null text logs nothing, and longer text is split so that each verbose call gets at most 4000
     * characters.
     */
    @JvmStatic
    fun verboseChunked(tag: String?, text: String?) {
        if (text == null) return
        if (text.length > 4000) {
            // For a length of 9000, maxPieces is 2 and the loop runs for i = 0, 1 and 2, giving
            // the pieces [0,4000), [4000,8000) and [8000,9000).
            val maxPieces = text.length / 4000
            for (i in 0..maxPieces) {
                val start = i * 4000
                val end = (i + 1) * 4000
                // The last piece takes the rest of the string, because end can run past the text's
                // length.
                val textPiece = if (end >= text.length) {
                    text.substring(start)
                } else {
                    text.substring(start, end)
                }
                verbose(tag, textPiece)
            }
        } else {
            // Text of 4000 characters or fewer goes out as a single entry.
            verbose(tag, text)
        }
    }

    @JvmStatic
    fun info(tag: String?, text: String): Int {
        return if (enabled) android.util.Log.i(tag, text) else 0
    }

    @JvmStatic
    fun logWithThrowable(tag: String?, value: String?, throwable: Throwable) {
        // Intentionally does nothing.
    }

    @JvmStatic
    fun verbose(tag: String?, text: String): Int {
        return if (enabled) android.util.Log.v(tag, text) else 0
    }

    @JvmStatic
    fun warn(tag: String?, text: String): Int {
        return if (enabled) android.util.Log.w(tag, text) else 0
    }

    @JvmStatic
    fun error(tag: String?, text: String): Int {
        return if (enabled) android.util.Log.e(tag, text) else 0
    }

    /**
     * The platform logger appends the throwable's stack trace to the message.
     */
    @JvmStatic
    fun errorWithThrowable(tag: String?, text: String?, throwable: Throwable): Int {
        return if (enabled) android.util.Log.e(tag, text, throwable) else 0
    }

    /**
     * The message is formatted even when logging is disabled, because the enabled check happens
     * only inside info; the other format variants behave the same way.
     */
    @JvmStatic
    fun infoFormat(tag: String?, formatString: String, vararg args: Any?) {
        info(tag, StringUtils.format(formatString, *args))
    }

    @JvmStatic
    fun verboseFormat(tag: String?, formatString: String, vararg args: Any?) {
        verbose(tag, StringUtils.format(formatString, *args))
    }

    @JvmStatic
    fun warnFormat(tag: String?, formatString: String, vararg args: Any?) {
        warn(tag, StringUtils.format(formatString, *args))
    }

    @JvmStatic
    fun debugFormat(tag: String?, formatString: String, vararg args: Any?) {
        debug(tag, StringUtils.format(formatString, *args))
    }

    @JvmStatic
    fun errorFormat(tag: String?, formatString: String, vararg args: Any?): Int {
        return error(tag, StringUtils.format(formatString, *args))
    }

    @JvmStatic
    fun errorFormatWithThrowable(tag: String?, throwable: Throwable, formatString: String, vararg args: Any?) {
        errorWithThrowable(tag, StringUtils.format(formatString, *args), throwable)
    }

    /**
     * Every level and format method checks the flag on each call, so this takes effect immediately
     * for all of them.
     */
    @JvmStatic
    fun disable() {
        enabled = false
    }

    /**
     * Returns the stack trace of [throwable], or an empty string when it is null.
     */
    @JvmStatic
    fun stackTraceToString(throwable: Throwable?): String {
        return if (throwable == null) {
            ""
        } else android.util.Log.getStackTraceString(throwable)
    }

    /**
     * Reads the same flag as debugEnabled and isDebugEnabled.
     */
    @JvmStatic
    val isEnabled: Boolean
        get() = enabled

    // The calls above in the other argument orders that callers use.
    @JvmStatic
    fun error(tag: String?, text: String?, throwable: Throwable?): Int =
        if (throwable == null) error(tag, text.orEmpty()) else errorWithThrowable(tag, text, throwable)

    @JvmStatic
    fun errorWithThrowable(tag: String?, throwable: Throwable, text: String?): Int = errorWithThrowable(tag, text, throwable)

    @JvmStatic
    fun logWithThrowable(tag: String?, throwable: Throwable, value: String?) = logWithThrowable(tag, value, throwable)

    @JvmStatic
    fun verbose(tag: String?, formatString: String, vararg args: Any?) = verboseFormat(tag, formatString, *args)

    // Short names that callers use for the calls above.
    @JvmStatic
    fun d(tag: String?, text: String?): Int = debug(tag, text.orEmpty())

    @JvmStatic
    fun i(tag: String?, text: String?): Int = info(tag, text.orEmpty())

    @JvmStatic
    fun v(tag: String?, text: String?): Int = verbose(tag, text.orEmpty())

    @JvmStatic
    fun w(tag: String?, text: String?): Int = warn(tag, text.orEmpty())

    /**
     * Logs at warn level, the same as w. Like d, i, v and e, it turns null text into an empty
     * string before forwarding.
     */
    @JvmStatic
    fun f(tag: String?, text: String?): Int = warn(tag, text.orEmpty())

    @JvmStatic
    fun e(tag: String?, text: String?): Int = error(tag, text.orEmpty())

    /**
     * Forwards to errorWithThrowable, so the message is logged at error level with the stack
     * trace.
     */
    @JvmStatic
    fun b(tag: String?, text: String?, throwable: Throwable): Int = errorWithThrowable(tag, text, throwable)

    /**
     * Plain text goes to debug, a format string with arguments goes to debugFormat, and a
     * throwable placed before the text goes to errorWithThrowable; log below follows the same
     * pattern.
     */
    @JvmStatic
    fun a(tag: String?, text: String): Int = debug(tag, text)

    @JvmStatic
    fun a(tag: String?, formatString: String, vararg args: Any?) = debugFormat(tag, formatString, *args)

    @JvmStatic
    fun a(tag: String?, throwable: Throwable, text: String?): Int = errorWithThrowable(tag, text, throwable)

    /**
     * Forwards to info, or to infoFormat when format arguments are given.
     */
    @JvmStatic
    fun c(tag: String?, text: String): Int = info(tag, text)

    @JvmStatic
    fun c(tag: String?, formatString: String, vararg args: Any?) = infoFormat(tag, formatString, *args)

    @JvmStatic
    fun log(tag: String?, text: String): Int = debug(tag, text)

    @JvmStatic
    fun log(tag: String?, formatString: String, vararg args: Any?) = debugFormat(tag, formatString, *args)

    @JvmStatic
    fun log(tag: String?, throwable: Throwable, text: String?): Int = errorWithThrowable(tag, text, throwable)

    @JvmStatic
    fun getStackTraceString(throwable: Throwable?): String = stackTraceToString(throwable)

    @JvmStatic
    val debugEnabled: Boolean
        get() = enabled

    @JvmStatic
    val isDebugEnabled: Boolean
        get() = enabled

    /**
     * Each output character is the XOR of the input character's code with the table entry at the
     * same index. Because charValue starts out as all zero characters, the addition contributes
     * nothing beyond that XOR. The table has 32767 entries, so the input must be no longer than
     * that.
     */
    @JvmStatic
    fun decodeString(value: String): String {
        var src = 3
        // Each entry is derived from the previous one through src, so the table has to be filled
        // in index order. The modulo keeps every entry in the range 0 to 62, so the XOR changes
        // only the low six bits of each character.
        if (keyTable == null) {
            keyTable = CharArray(32767)
            for (index in keyTable!!.indices) {
                src = (src + (src xor index) + 62) % 63
                keyTable!![index] = src.toChar()
            }
        }
        val charValue = CharArray(value.length)
        val toCharArray = value.toCharArray()
        for (i in value.indices) {
            charValue[i] = (charValue[i].code + (toCharArray[i].code xor keyTable!![i].code)).toChar()
        }
        return String(charValue)
    }
}
