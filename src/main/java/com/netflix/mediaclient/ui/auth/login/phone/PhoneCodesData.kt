/*
 * Turns raw string maps into PhoneCode objects and hosts decode, which this package uses to build
 * its string constants. decode XORs each input character with a process-wide key table that it
 * builds on its first call.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import java.io.Serializable

class PhoneCodesData(phoneCodeData: List<Map<String, String>>): Serializable {
    /**
     * The list is built in the constructor. A missing key becomes an empty string, so no PhoneCode
     * gets a null field.
     */
    val phoneCodes: List<PhoneCode> = arrayListOf<PhoneCode>().also {
        phoneCodeData.forEach { data ->
            it.add(PhoneCode(data[idKey] ?: "", data[codeKey] ?: "", data[nameKey] ?: ""))
        }
    }

    companion object {
        @JvmField
        var decodeKeyTable: CharArray? = null

        private const val MAX_DECODE_KEY_LENGTH = 32767

        /**
         * Builds the key table once, then XORs each character of the input with it.
         */
        @JvmStatic
        fun decode(input: String): String {
            var i = 3
            if (decodeKeyTable == null) {
                decodeKeyTable = CharArray(MAX_DECODE_KEY_LENGTH)

                for (key in 0 until MAX_DECODE_KEY_LENGTH) {
                    // Each entry falls in 0..62, because the sum is non-negative and reduced
                    // modulo 63. It cannot overflow, since i stays below 63 and key below 32768.
                    i = (i + (i xor key) + 68) % 63
                    decodeKeyTable!![key] = i.toChar()
                }
            }
            // Character n of the input uses table entry n, so an input longer than 32767
            // characters throws ArrayIndexOutOfBoundsException.
            val charArray = CharArray(input.length)
            val inputChars = input.toCharArray()

            for (iChar in inputChars.indices) {
                // Applying the same XOR again restores the input, so decode is its own inverse.
                charArray[iChar] = (inputChars[iChar].code xor decodeKeyTable!![iChar].code).toChar()
            }

            return String(charArray)
        }

        /**
         * These keys are declared after decodeKeyTable, so its null initializer runs first and the
         * table built here is kept.
         */
        private val idKey = decode("")
        private val codeKey = decode("")
        private val nameKey = decode("")
    }
}
