/*
 * Holds a game title with an optional top section and derives its button list from that section,
 * falling back to getDefaultButtonList when any step of the path is null. The companion fills the
 * toString text pieces when the class loads. It also keeps a key table in decodeKey that
 * decodeString builds once and reuses, and the other classes in this package call decodeString
 * too.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import app.graphql5.StringsData

data class CurrentGame(
    val title: String,
    val topSection: ServerElementSectionData.SingleItemSectionData? = null,
) {
    /**
     * Computed once at construction. Null items in extras are dropped, but an empty or all-null
     * extras list gives an empty list rather than the defaults, because only a null somewhere in
     * the chain triggers the fallback.
     */
    val buttons: List<StringsData> =
        topSection?.data?.metadata?.item?.pinotUIEntity?.extras?.items?.mapNotNull { it?.pinotButton?.body } ?: getDefaultButtonList()

    override fun toString(): String {
        return buildString {
            append(toStringPrefix)
            append(title)
            append(toStringMiddle)
            append(topSection)
            append(')')
        }
    }

    companion object {
        @JvmField
        var decodeKey: CharArray? = null

        /**
         * Runs once when the companion is initialized, so the lateinit pieces are set before any
         * toString reads them.
         */
        init {
            initStrings(false)
        }

        private lateinit var nullTitleMessage: String
        private lateinit var toStringMiddle: String
        private lateinit var toStringPrefix: String

        @JvmStatic
        fun initStrings(whatTheFuck: Boolean) {
            if (whatTheFuck) {
                initStrings(false)
            }
            toStringPrefix = decodeString("")
            nullTitleMessage = decodeString("")
            toStringMiddle = decodeString("")
        }

        // XORs each char with a key table that is built once on first use.
        @JvmStatic
        fun decodeString(string: String): String {
            var delta = 3
            val decoded = CharArray(string.length)
            // The table has Short.MAX_VALUE (32767) entries, so the input length must not exceed
            // that. Each entry is a remainder mod 0x3f of a non-negative sum, so it lies in 0..62.
            val keys = decodeKey ?: CharArray(Short.MAX_VALUE.toInt()).also {
                for (i in it.indices) {
                    delta = (delta + (delta xor i) + 35) % 0x3f
                    it[i] = delta.toChar()
                }
            }
            // Storing the table lets later calls skip the rebuild; a table already put in
            // decodeKey is used as it is.
            decodeKey = keys
            val chars = string.toCharArray()
            // decoded starts as zero chars, so each result char is just the input char XOR its
            // key.
            for (i in string.indices) decoded[i] = (decoded[i].code + (chars[i].code xor keys[i].code)).toChar()
            return String(decoded)
        }
    }
}
