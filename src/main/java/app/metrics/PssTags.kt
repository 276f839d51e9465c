/*
 * Holds a log tag string that is set once per class load and passed to LogTagBase.
 */
package app.metrics

import logging.LogTagBase
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * LogTagBase receives logTag only after the companion init has assigned it.
 */
class PssTags private constructor() : LogTagBase(PssTags.logTag) {
    constructor(marker: DefaultConstructorMarker?) : this()

    companion object {
        lateinit var logTag: String

        init {
            // Init variables.
            initTag(false)
        }

        @JvmStatic
        fun initTag(repeat: Boolean) {
            // With true, the tag is assigned twice to the same value.
            if (repeat) {
                initTag(false)
            }
            logTag = EncodedStrings.decode("")
        }
    }
}
