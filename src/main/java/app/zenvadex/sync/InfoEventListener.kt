/*
 * Logs each BlobResult through ErrorLogger, joining the result state with the title, body and
 * footer given at construction. The companion decodes its message parts once, when it is first
 * used.
 */
package app.zenvadex.sync

import app.achievements.ErrorLogger
import app.zenvadex.model.BlobCallback
import app.zenvadex.model.BlobResult

internal class InfoEventListener(
    private val title: String,
    private val body: String,
    private val footer: String
) : BlobCallback {

    /**
     * Example: state S, title T, body B gives PREFIX S SEPARATOR T SEPARATOR B SEPARATOR, followed
     * by the footer and TAG arguments.
     */
    override fun handle(param: BlobResult) {
        ErrorLogger.log(
            StringBuilder(PREFIX).append(param.state).append(SEPARATOR)
                .append(title).append(SEPARATOR)
                .append(body).append(SEPARATOR),
            footer,
            TAG
        )
    }

    companion object {
        private lateinit var PARAM_NAME: String
        private lateinit var SEPARATOR: String
        private lateinit var PREFIX: String
        private lateinit var TAG: String

        /**
         * Sets all four fields before they are read.
         */
        init {
            initStrings()
        }

        /**
         * A true argument makes the assignments run twice; false runs them once.
         */
        fun initStrings(usesBigKey: Boolean = false) {
            if (usesBigKey) { initStrings() }
            PARAM_NAME = TextCodec.decode("")
            SEPARATOR = TextCodec.decode("")
            PREFIX = TextCodec.decode("")
            TAG = TextCodec.decode("")
        }
    }
}
