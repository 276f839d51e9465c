/*
 * An in-game event for a reached checkpoint, holding its number, name, type and a description that
 * defaults to empty, under one class-wide eventName. Its companion also owns a second XOR decoder,
 * separate from the crash reporting one. Every event class here except InGameEvent, plus
 * TelemetryClientImpl, calls this decoder for its strings.
 */
package com.netflix.games.performance.telemetry

class ProgressCheckpointComplete(
    val checkpointNumber: Double,
    val checkpointName: String,
    val checkpointType: String,
    val checkpointDesc: String = ""
) :
    InGameEvent(eventName) {

    companion object {
        /**
         * Separate from CrashReportingClientImpl.keyTable; filled once on the first decode and
         * reused afterwards.
         */
        @JvmField
        var keyTable: CharArray? = null

        lateinit var checkpointTypeParamMessage: String

        lateinit var eventName: String

        lateinit var checkpointDescParamMessage: String

        lateinit var checkpointNameParamMessage: String

        init {
            initProgressStrings(false)
        }

        @JvmStatic
        fun initProgressStrings(reinit: Boolean) {
            // With reinit true, the four fields are assigned by the nested call and then again
            // here.
            if (reinit) initProgressStrings(false)
            checkpointTypeParamMessage = decodeString("")
            checkpointNameParamMessage = decodeString("")
            checkpointDescParamMessage = decodeString("")
            eventName = decodeString("")
        }

        // Decodes a string by XOR-ing each character with a generated key table.
        @JvmStatic
        fun decodeString(input: String): String {
            var seed = 3
            if (keyTable == null) {
                keyTable = CharArray(32767)
                for (index in 0 until 32767) {
                    // Same scheme as the crash reporting decoder, but each step adds 33 instead of
                    // 37, so the two tables differ. A string only comes back unchanged through the
                    // decoder whose table produced it.
                    seed = (seed + (seed xor index) + 33) % 63
                    keyTable!![index] = seed.toChar()
                }
            }

            val result = CharArray(input.length)
            val chars = input.toCharArray()

            for (index in input.indices) {
                // Each output char is the input char XOR the key at the same index. Inputs over
                // 32767 characters run past the table and throw.
                result[index] = (result[index].code + (chars[index].code xor keyTable!![index].code)).toChar()
            }
            return String(result)
        }
    }
}
