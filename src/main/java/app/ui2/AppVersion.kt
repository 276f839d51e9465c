package app.ui2

/** The version settings that the service session is made with; its companion holds the hidden strings that ActivityHooks reads (each call hands its argument back as it is). */
data class AppVersion(val major: Int, val minor: Int, val patch: Int, val build: Int, val sdkMajor: Int, val sdkMinor: Int) {
    companion object {
        @JvmStatic fun decode(s: String): String = s
    }
}
