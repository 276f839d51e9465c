/*
 * Decodes strings by XOR-ing each character with the character at the same index of a key table,
 * which is built once on first use and then reused. Input must not be longer than the 32767-entry
 * table.
 */
package app.tracing

import logging.LogTagBase

class StringDecoder : LogTagBase(decoderLogTag) {
    companion object {
        private const val DECODE_KEY_LENGTH = 32767
        var decodeKey: CharArray? = null
        var decoderLogTag = ""

        init {
            initDecoderLogTag(false)
        }

        @kotlin.jvm.JvmStatic
        fun decodeString(encoded: String?): String {
            if (decodeKey == null) {
                decodeKey = CharArray(DECODE_KEY_LENGTH)
                var prior = 3
                for (i in 0 until DECODE_KEY_LENGTH) {
                    // Each entry is derived from the one before it and taken mod 63, so every key
                    // character is in the range 0 to 62.
                    prior = (prior + (prior xor i) + 41) % 63
                    decodeKey!![i] = prior.toChar()
                }
            }
            // A null argument throws here because of the non-null assertion.
            val decodedStringArray = CharArray(encoded!!.length)
            val charArray = encoded.toCharArray()
            for (i in encoded.indices) {
                decodedStringArray[i] = (charArray[i].code xor decodeKey!![i].code).toChar()
            }
            return String(decodedStringArray)
        }

        @kotlin.jvm.JvmStatic
        fun initDecoderLogTag(isInteractive: Boolean) {
            if (isInteractive) {
                initDecoderLogTag(false)
            }
            decoderLogTag = decodeString("")
        }
    }
}
