package util

import app.auth2.NetworkCall
import app.encoding.MessageFilter

/**
 * Checks of stored values (a missing or empty string counts as empty), the filter of the MSL client's message
 * streams, and the release of what a call still holds once its caller is done with it.
 */
object ResourceReleaser {
    @JvmStatic
    fun isEmpty(value: String?): Boolean = value.isNullOrEmpty()

    @JvmStatic
    fun createFilter(config: Any?): MessageFilter = object : MessageFilter {}

    @JvmStatic
    fun release(call: NetworkCall) {
        call.future?.cancel(true)
    }
}
