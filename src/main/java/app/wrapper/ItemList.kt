/*
 * Wraps a list of items and gives it value equality and a string form. equals and hashCode
 * delegate to the list, so two ItemLists holding equal lists with the same order are equal and
 * hash alike. toString hands a builder seeded with the prefix, the items and ')' to
 * StringJoiner.join. The class keeps its own string decoder, built the same way as ReadyTask's.
 */
package app.wrapper

import util.StringJoiner

// Class: app/wrapper/ItemList
class ItemList(val items: List<Any>) {
    companion object {
        private lateinit var prefix: String
        private lateinit var nullMessage: String
        init {
            initStrings(false)
        }
        /**
         * With reload true, the method calls itself with false and then assigns both fields again.
         */
        fun initStrings(reload: Boolean) {
            if (reload) {
                initStrings(false)
            }
            prefix = decodeString("")
            nullMessage = decodeString("")
        }
        private var decodeTable: CharArray? = null
        fun decodeString(encoded: String): String {
            val length = 32767
            var table = decodeTable
            if (table == null) {
                table = CharArray(length)
                decodeTable = table
                var state = 3
                var i = 0
                while (i < length) {
                    // This uses the same scheme as ReadyTask.decodeString but adds 21 instead of
                    // 79, so the table differs and the two decoders give different results for the
                    // same input.
                    state = (state + (state xor i) + 21) % 63
                    table[i] = state.toChar()
                    i++
                }
            }
            val result = CharArray(encoded.length)
            val encodedChars = encoded.toCharArray()
            var j = 0
            while (j < encoded.length) {
                result[j] = (result[j].toInt() + (encodedChars[j].toInt() xor table[j].toInt())).toChar()
                j++
            }
            return String(result)
        }
    }
    override fun equals(other: Any?): Boolean {
        // The identity check is a shortcut. Any other ItemList is compared by list equality.
        if (this === other) return true
        if (other !is ItemList) return false
        return items == other.items
    }
    override fun hashCode(): Int {
        return items.hashCode()
    }
    override fun toString(): String {
        val sb = StringBuilder(prefix)
        return StringJoiner.join(sb, items, ')')
    }
}
