package com.netflix.games.performance.telemetry

abstract class InGameEvent constructor(
    @Transient val name: String
) {
    companion object {
        lateinit var nameParamMessage: String

        init {
            initEventStrings(false)
        }

        @JvmStatic
        fun initEventStrings(reinit: Boolean) {
            if (reinit) initEventStrings(false)
            nameParamMessage = ProgressCheckpointComplete.decodeString("")
        }
    }
}
