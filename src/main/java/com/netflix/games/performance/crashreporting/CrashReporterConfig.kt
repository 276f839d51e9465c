/*
 * Holds the identifying details for a crash report (project, application, device, player) plus
 * whether the app was in the foreground, and renders them as one string. When the class loads, the
 * companion fills eleven text fragments through CrashReportingClientImpl.decodeString. toString
 * then places the eight property values between eight of those fragments, in constructor order.
 */
package com.netflix.games.performance.crashreporting

data class CrashReporterConfig(
    val projectId: String,
    val applicationId: String,
    val applicationVersion: String?,
    val applicationBuildVersion: String?,
    val deviceModel: String?,
    val deviceOSVersion: String,
    val playerId: String?,
    val applicationIsInForeground: Boolean
) {

    companion object {
        lateinit var projectIdCheckMessage: String

        lateinit var applicationIdCheckMessage: String

        lateinit var deviceOSVersionCheckMessage: String

        lateinit var toStringPrefix: String

        lateinit var separatorAfterProjectId: String

        lateinit var separatorAfterApplicationId: String

        lateinit var separatorAfterApplicationVersion: String

        lateinit var separatorAfterBuildVersion: String

        lateinit var separatorAfterDeviceModel: String

        lateinit var separatorBeforePlayerId: String

        lateinit var separatorBeforeForeground: String

        /**
         * Runs when the class is initialized, so every fragment is set before any toString call
         * can read it; reading a lateinit fragment before assignment would throw
         * UninitializedPropertyAccessException.
         */
        init {
            initConfigStrings(false)
        }

        @JvmStatic
        fun initConfigStrings(reinit: Boolean) {
            if (reinit) initConfigStrings(false)
            projectIdCheckMessage = CrashReportingClientImpl.decodeString("")
            applicationIdCheckMessage = CrashReportingClientImpl.decodeString("")
            deviceOSVersionCheckMessage = CrashReportingClientImpl.decodeString("")
            toStringPrefix = CrashReportingClientImpl.decodeString("")
            separatorAfterProjectId = CrashReportingClientImpl.decodeString("")
            separatorAfterApplicationId = CrashReportingClientImpl.decodeString("")
            separatorAfterApplicationVersion = CrashReportingClientImpl.decodeString("")
            separatorAfterBuildVersion = CrashReportingClientImpl.decodeString("")
            separatorAfterDeviceModel = CrashReportingClientImpl.decodeString("")
            separatorBeforePlayerId = CrashReportingClientImpl.decodeString("")
            separatorBeforeForeground = CrashReportingClientImpl.decodeString("")
        }
    }

    /**
     * Replaces the data class default. String plus prints a null property as the text null, so a
     * null deviceModel appears as null between separatorAfterBuildVersion and
     * separatorAfterDeviceModel, and applicationIsInForeground prints as true or false.
     */
    override fun toString(): String {
        return toStringPrefix +
            projectId +
            separatorAfterProjectId +
            applicationId +
            separatorAfterApplicationId +
            applicationVersion +
            separatorAfterApplicationVersion +
            applicationBuildVersion +
            separatorAfterBuildVersion +
            deviceModel +
            separatorAfterDeviceModel +
            deviceOSVersion +
            separatorBeforePlayerId +
            playerId +
            separatorBeforeForeground +
            applicationIsInForeground +
            ""
    }
}
