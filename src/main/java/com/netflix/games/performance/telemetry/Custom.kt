/*
 * An in-game event with a caller-chosen name, passed straight to InGameEvent, and a free-form data
 * string. Its two parameter messages are decoded on class load with ProgressCheckpointComplete's
 * decoder.
 */
package com.netflix.games.performance.telemetry

class Custom(
    name: String,
    val data: String
) : InGameEvent(name) {
    companion object {
        lateinit var nameParamMessage: String

        lateinit var dataParamMessage: String

        init {
            initCustomStrings(false)
        }

        @JvmStatic
        fun initCustomStrings(reinit: Boolean) {
            if (reinit) initCustomStrings(false)
            nameParamMessage = ProgressCheckpointComplete.decodeString("")
            dataParamMessage = ProgressCheckpointComplete.decodeString("")
        }
    }
}
