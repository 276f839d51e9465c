/*
 * Routes telemetry calls to two injected collaborators. Event logging and CL events go to
 * InGameLoggingService, and the attribution check is answered by TelemetryStore. Nothing is
 * buffered or changed here, so each call returns what the collaborator returns. The companion
 * decodes five parameter messages with ProgressCheckpointComplete's decoder when the class loads.
 */
package com.netflix.games.performance.telemetry

/**
 * Telemetry client that forwards [InGameEvent]s and CL events to the [InGameLoggingService]
 * and reads attribution settings from the [TelemetryStore].
 */
class TelemetryClientImpl(
    private val inGameLoggingService: InGameLoggingService,
    private val telemetryStore: TelemetryStore
) : TelemetryApi, TelemetryExtendedApi {

    override fun shouldEnablePlayerAttribution(): Boolean = telemetryStore.shouldEnablePlayerAttribution()

    override fun logEvent(inGameEvent: InGameEvent) = inGameLoggingService.logInGameEvent(inGameEvent)

    /**
     * Both strings pass through unparsed; eventDataJson is not checked as JSON here.
     */
    override fun sendCLEvent(clTypeName: String, eventDataJson: String) = inGameLoggingService.sendCLEvent(clTypeName, eventDataJson)

    companion object {
        lateinit var clTypeNameParamMessage: String

        lateinit var eventDataParamMessage: String

        lateinit var inGameEventParamMessage: String

        lateinit var telemetryStoreParamMessage: String

        lateinit var inGameLoggingServiceParamMessage: String

        init {
            initClientStrings(false)
        }

        @JvmStatic
        fun initClientStrings(reinit: Boolean) {
            if (reinit) initClientStrings(false)
            telemetryStoreParamMessage = ProgressCheckpointComplete.decodeString("")
            inGameLoggingServiceParamMessage = ProgressCheckpointComplete.decodeString("")
            clTypeNameParamMessage = ProgressCheckpointComplete.decodeString("")
            inGameEventParamMessage = ProgressCheckpointComplete.decodeString("")
            eventDataParamMessage = ProgressCheckpointComplete.decodeString("")
        }
    }
}
