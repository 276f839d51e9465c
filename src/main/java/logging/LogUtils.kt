package logging

import com.netflix.mediaclient.Log

/** Logging helpers. */
object LogUtils {
    /** Appends [value] to [message] and logs the text at debug level under [tag]. */
    @JvmStatic
    fun appendAndLog(message: StringBuilder, value: Any?, tag: String?) {
        Log.debug(tag, message.append(value).toString())
    }
}
