/*
 * A field-less in-game event; every instance shares one eventName, decoded on class load with
 * ProgressCheckpointComplete's decoder.
 */
package com.netflix.games.performance.telemetry

class GameComplete : InGameEvent(eventName) {

    companion object {
        lateinit var eventName: String

        init {
            initEventName(false)
        }

        @JvmStatic
        fun initEventName(reinit: Boolean) {
            if (reinit) initEventName(false)
            eventName = ProgressCheckpointComplete.decodeString("")
        }
    }
}
