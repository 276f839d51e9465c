/*
 * Holds the log tag for TraceRegistry. The tag is taken from StringDecoder when the companion
 * loads and is passed to LogTagBase when TraceRegistry's companion constructs it.
 */
package app.tracing

import logging.LogTagBase

/**
 * Log tag holder created by [TraceRegistry].
 */
class TraceLogTagHolder : LogTagBase(logTag) {

    companion object {
        var logTag = ""

        init {
            initLogTag(false)
        }

        @kotlin.jvm.JvmStatic
        fun initLogTag(isInteractive: Boolean) {
            if (isInteractive) {
                initLogTag(false)
            }
            logTag = StringDecoder.decodeString("")
        }
    }
}
