/*
 * An in-game event for one finished step, carrying its number, its name and a description that
 * defaults to empty. Every instance uses the class-wide eventName, which is decoded on class load
 * with ProgressCheckpointComplete's decoder together with two parameter messages.
 */
package com.netflix.games.performance.telemetry

class FirstTimeUserExperienceStepComplete(
    val stepNumber: Double,
    val stepName: String,
    val stepDesc: String = ""
) :
    InGameEvent(eventName) {

    companion object {
        lateinit var stepNameParamMessage: String

        lateinit var eventName: String

        lateinit var stepDescParamMessage: String

        init {
            initStepStrings(false)
        }

        @JvmStatic
        fun initStepStrings(reinit: Boolean) {
            if (reinit) initStepStrings(false)
            stepNameParamMessage = ProgressCheckpointComplete.decodeString("")
            eventName = ProgressCheckpointComplete.decodeString("")
            stepDescParamMessage = ProgressCheckpointComplete.decodeString("")
        }
    }
}
