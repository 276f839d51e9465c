/*
 * Holds the length limits, the pattern and the required flag for a user handle, and gives it a
 * labelled string form. The labels come from a companion whose XOR routine is run once per label
 * when the class loads.
 */
package com.netflix.mediaclient.servicemgr.interface_.user

/*
 * Configuration bundle for a user handle/username setup
 */
data class HandleConfiguration(
    val minLength: Int,
    val maxLength: Int,
    val pattern: String,
    val isHandleRequired: Boolean = false
) {
    override fun toString(): String {
        return minLengthPrefix +
                minLength +
                maxLengthLabel +
                maxLength +
                patternLabel +
                pattern +
                isHandleRequiredLabel +
                isHandleRequired +
                ')'
    }

    companion object {
        @JvmField
        var decodeTable: CharArray? = null

        private lateinit var minLengthPrefix: String
        private lateinit var maxLengthLabel: String
        private lateinit var patternLabel: String
        private lateinit var patternParamName: String
        private lateinit var isHandleRequiredLabel: String

        init {
            initStrings(false)
        }
        
        fun initStrings(flag: Boolean) {
            if (flag) {
                initStrings(false)
            }
            patternParamName     = xorTextWithTable("")
            maxLengthLabel       = xorTextWithTable("")
            isHandleRequiredLabel = xorTextWithTable("")
            minLengthPrefix      = xorTextWithTable("")
            patternLabel         = xorTextWithTable("")
        }

        // Decodes a string by XOR-ing each char with a lazily generated table
        fun xorTextWithTable(input: String): String {
            // Seed for the table; its starting value decides every entry built below.
            var state = 3
            var table = decodeTable

            if (table == null) {
                // Built only on the first call and then shared through decodeTable by every later
                // call.
                table = CharArray(32767)
                decodeTable = table

                for (i in 0..32766) {
                    // Stays small and non-negative, so every entry falls in 0 to 62.
                    state = ((state xor i) + state + 80) % 63
                    table[i] = state.toChar()
                }
            }

            val output = CharArray(input.length)
            val inputChars = input.toCharArray()

            for (i in input.indices) {
                // Output chars start at zero, so each result char is just the table entry XOR the
                // input char at the same index; input longer than 32767 chars would run past the
                // table.
                output[i] = (output[i].toInt() + (table[i].toInt() xor inputChars[i].toInt())).toChar()
            }

            return String(output)
        }
    }
}
