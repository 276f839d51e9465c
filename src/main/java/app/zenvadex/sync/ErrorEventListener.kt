/*
 * Writes one ErrorLogger entry per SyncActionEvent, built from the event state and the title, body
 * and footer given at construction. The companion decodes the message parts once, when it is first
 * used.
 */
package app.zenvadex.sync

import app.achievements.ErrorLogger
import app.zenvadex.model.SyncAction
import app.zenvadex.model.StringDecoder as SyncActionEvent

internal class ErrorEventListener(
    private val title: String,
    private val body: String,
    private val footer: String
) : SyncAction {

    /**
     * Example: state S, title T, body B gives PREFIX S SEPARATOR T SEPARATOR B SEPARATOR, with
     * footer and TAG as separate arguments.
     */
    override fun handle(param: SyncActionEvent) {
        ErrorLogger.log(
            StringBuilder(PREFIX).append(param.state).append(SEPARATOR)
                .append(title).append(SEPARATOR)
                .append(body).append(SEPARATOR),
            footer,
            TAG
        )
    }

    companion object {
        private lateinit var SEPARATOR: String
        private lateinit var TAG: String
        private lateinit var PARAM_NAME: String
        private lateinit var PREFIX: String

        /**
         * Runs before any handle call can read the fields.
         */
        init {
            initStrings()
        }

        /**
         * With true, it recurses once with false, then repeats the assignments.
         */
        fun initStrings(usesBigKey: Boolean = false) {
            if (usesBigKey) { initStrings() }
            SEPARATOR = TextCodec.decode("")
            TAG = TextCodec.decode("")
            PARAM_NAME = TextCodec.decode("")
            PREFIX = TextCodec.decode("")
        }
    }
}
