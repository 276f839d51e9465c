/*
 * Records deep link requests: each call is logged, a blank URL is rejected as malformed, and any
 * other URL adds a DeepLinkInput context to the event logger. Failures come back as a Result
 * rather than an exception. The companion decoder fills one shared table on its first call and
 * reuses it afterwards.
 */
package app.deeplinks

import app.logging.GamesLogger
import com.netflix.cl.model.context.DeepLinkInput
import com.netflix.games.Result
import com.netflix.games.messaging.internal.DeepLinksService
import com.netflix.games.util.LoggingContext

class DeepLinkHandler(
    private val eventLogger: com.netflix.cl.Logger,
    private val gamesLogger: GamesLogger,
    @Suppress("UNUSED_PARAMETER") deepLinkScheme: String
) : DeepLinksService, LoggingContext {
    override val logger: com.netflix.games.util.Logger get() = gamesLogger

    override val tag: String get() = decodeString("")
    override suspend fun handleDeepLink(url: String, replaceExisting: Boolean): Result<Unit, DeepLinksService.HandleDeepLinkError> {
        val prefix = ""
        val deepLinkOrigin = decodeString("")
        logInfo("${decodeString("")}$url${decodeString("")}$replaceExisting)")
        // Blank means empty or whitespace-only, and such URLs return MalformedUrl without touching
        // the event logger.
        if (url.isBlank()) {
            return Result.Failure(DeepLinksService.HandleDeepLinkError.MalformedUrl(url))
        }
        return try {
            val enginePath = if (url.contains("")) "" else prefix
            val shouldReplace = replaceExisting
            // The context string joins the path, origin and replace flag, while the URL itself
            // reaches only the log line above.
            eventLogger.addContext(
                DeepLinkInput(
                    false,
                    "$enginePath$deepLinkOrigin$shouldReplace",
                    1.0
                )
            )
            Result.Success(Unit)
        } catch (t: Throwable) {
            Result.Failure(
                DeepLinksService.HandleDeepLinkError.System(t)
            )
        }
    }
    companion object {
        private var decodeTable: CharArray? = null;
        fun decodeString(str: String): String {
            var tableKey = 3;
            if (decodeTable === null) {
                val len = 32767
                decodeTable = CharArray(len);
                for (i in decodeTable!!.indices){
                    // The % 63 keeps every entry in 0..62, and ThemeProvider uses the same
                    // recurrence with 109 instead of 119, so the two tables differ.
                    tableKey = (tableKey + (tableKey xor i) + 119) % 63;
                    decodeTable!![i] = tableKey.toChar();
                }
            }
            val res = CharArray(str.length)
            for (char in str.toCharArray().indices){
                res[char] = (res[char] + (str.toCharArray()[char].code xor decodeTable!![char].code));
            }
            return String(res);
        }
    }
}
