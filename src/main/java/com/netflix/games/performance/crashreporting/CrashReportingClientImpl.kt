/*
 * Implements both crash reporting interfaces as a pass-through: every override hands its arguments
 * unchanged to the injected CrashReportingService and returns its result. The companion also hosts
 * the XOR string decoder that this class and CrashReporterConfig use for their text fields. Its
 * key table is generated on the first decode and kept in keyTable for later calls.
 */
package com.netflix.games.performance.crashreporting

/**
 * Crash reporting client that delegates every call to a [CrashReportingService].
 */
class CrashReportingClientImpl(private val crashReportingService: CrashReportingService) :
    CrashReportingApi, CrashReportingExtendedApi {

    override fun getSymbolicationId(): String = crashReportingService.getSymbolicationId()

    override fun getCrashReporterConfig(): CrashReporterConfig = crashReportingService.getCrashReporterConfig()

    override fun forceCrash() = crashReportingService.forceCrash()

    override fun addAttribute(
        key: String,
        value: String
    ) = crashReportingService.addAttribute(key, value)

    override fun leaveBreadcrumb(message: String) = crashReportingService.leaveBreadcrumb(message)

    override fun logHandledException(throwable: Throwable) = crashReportingService.logHandledException(throwable)

    /**
     * The listener goes to the service as is; this class keeps no reference to it.
     */
    override fun registerConfigChangeListener(listener: ConfigChangeListener) =
        crashReportingService.registerConfigChangeListener(listener)

    companion object {
        // Cache for decodeString; null until the first call fills it with 32767 key characters.
        @JvmField
        var keyTable: CharArray? = null

        lateinit var crashReportingServiceParamMessage: String

        lateinit var keyParamMessage: String

        lateinit var valueParamMessage: String

        lateinit var messageParamMessage: String

        lateinit var throwableParamMessage: String

        lateinit var listenerParamMessage: String

        // Loading the class runs this, and its first decodeString call builds keyTable if no
        // earlier decode did.
        init {
            initClientStrings(false)
        }

        @JvmStatic
        fun initClientStrings(reinit: Boolean) {
            if (reinit) initClientStrings(false)
            valueParamMessage = decodeString("")
            listenerParamMessage = decodeString("")
            messageParamMessage = decodeString("")
            crashReportingServiceParamMessage = decodeString("")
            keyParamMessage = decodeString("")
            throwableParamMessage = decodeString("")
        }

        // Decodes a string by XOR-ing each character with a generated key table.
        @JvmStatic
        fun decodeString(input: String): String {
            // seed is used only while building the table; it is reset to 3 on every call but
            // ignored once keyTable exists.
            var seed = 3
            if (keyTable == null) {
                // The null check means the 32767-step loop runs at most once. Inputs longer than
                // 32767 characters would index past the table and throw
                // ArrayIndexOutOfBoundsException.
                keyTable = CharArray(32767)
                for (index in 0 until 32767) {
                    // The % 63 keeps every key value in 0..62, so a key only flips a character's
                    // low six bits. seed xor index stays below 32768, so the sum cannot overflow
                    // an Int.
                    seed = (seed + (seed xor index) + 37) % 63
                    keyTable!![index] = seed.toChar()
                }
            }
            // result starts as zero chars, so the addition below leaves just the XOR. Running
            // decodeString on its own output therefore returns the original text.
            val result = CharArray(input.length)
            val chars = input.toCharArray()
            for (index in input.indices) {
                result[index] = (result[index].code + (chars[index].code xor keyTable!![index].code)).toChar()
            }
            return String(result)
        }
    }
}
