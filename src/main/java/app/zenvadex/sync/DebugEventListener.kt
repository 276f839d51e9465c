/*
 * Formats a sync response and the three strings given at construction into one log line for
 * ErrorLogger. Its message parts are decoded once, when the companion is first used.
 */
package app.zenvadex.sync

import app.achievements.ErrorLogger
import app.zenvadex.model.SaveCallback as SyncListener
import app.zenvadex.model.SyncResponse

internal class DebugEventListener(
    private val title: String,
    private val body: String,
    private val footer: String
) : SyncListener {

    /**
     * Example: state S, title T, body B gives PREFIX S SEPARATOR T SEPARATOR B SEPARATOR, with
     * footer and TAG passed as separate arguments.
     */
    override fun handle(param: SyncResponse) {
        ErrorLogger.log(
            StringBuilder(PREFIX).append(param.state).append(SEPARATOR)
                .append(title).append(SEPARATOR)
                .append(body).append(SEPARATOR),
            footer,
            TAG
        )
    }

    companion object {
        private lateinit var PREFIX: String
        private lateinit var PARAM_NAME: String
        private lateinit var TAG: String
        private lateinit var SEPARATOR: String

        /**
         * Sets every lateinit field before handle can read it.
         */
        init {
            initStrings()
        }

        /**
         * Passing true runs the same assignments twice; false runs them once.
         */
        fun initStrings(usesBigKey: Boolean = false) {
            if (usesBigKey) { initStrings() }
            PREFIX = TextCodec.decode("")
            PARAM_NAME = TextCodec.decode("")
            TAG = TextCodec.decode("")
            SEPARATOR = TextCodec.decode("")
        }
    }
}
