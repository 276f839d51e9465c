package app.achievements

import com.netflix.mediaclient.Log

/** Logs a message built in [message] with [value] appended, under [tag]. */
object ErrorLogger {
    @JvmStatic
    fun log(message: StringBuilder, value: String?, tag: String?) {
        Log.debug(tag, message.append(value).toString())
    }
}
