/*
 * Supplies a log tag and the string decode routine imported across this package.
 */
package app.metrics

import logging.LogTagBase

internal class StringDecoder : LogTagBase(tagName) {
    companion object {
        /** XOR key table, built on first use. */
        @JvmField
        var keyTable: CharArray? = null

        private val tagName = "".decode()

        /**
         * Each output char is the input char XORed with the key char at the same index. The
         * 32767-entry table is built once with values in 0..62 and cached in keyTable, so inputs
         * must not exceed that length.
         */
        internal fun String.decode(): String {
            var rIdx = 3
            val rKey = keyTable ?: kotlin.run {
                val keyChars = CharArray(32767)
                for (i in keyChars.indices) {
                    rIdx = ((rIdx xor i) + rIdx + 121) % 63
                    keyChars[i] = rIdx.toChar()
                }
                keyChars
            }.also { keyTable = it }

            val rData = CharArray(this.length)
            val currentChars = this.toCharArray()
            for (i in rData.indices) {
                rData[i] = (rData[i] + (rKey[i].toInt() xor currentChars[i].toInt()))
            }
            return String(rData)
        }
    }
}
