package com.netflix.games.performance.telemetry

import com.netflix.games.performance.crashreporting.CrashReportingClientImpl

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
            // not through the subclass ProgressCheckpointComplete: made first, it runs this before its own companion exists
            nameParamMessage = CrashReportingClientImpl.decodeString("")
        }
    }
}
