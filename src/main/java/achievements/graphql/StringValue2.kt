/*
 * Wraps a nullable string value so it can be compared, hashed and printed by content; two
 * instances that both hold null are equal and hash to 0.
 */
package achievements.graphql

import util.StringJoiner

class StringValue2(val value: String?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringValue2) return false
        val that = other
        if (if (value != null) value != that.value else that.value != null) return false
        return true
    }

    override fun hashCode(): Int {
        return if (value != null) value.hashCode() else 0
    }

    override fun toString(): String {
        return StringJoiner.appendWithSuffix(StringBuilder(toStringPrefix), value, ')')
    }

    companion object {
        private lateinit var toStringPrefix: String

        /**
         * Fills toStringPrefix when the companion loads, before any toString call can read the
         * lateinit field.
         */
        init {
            initStrings(false)
        }

        // Decodes the string constants of this class.
        @JvmStatic
        fun initStrings(again: Boolean) {
            if (again) {
                initStrings(false)
            }
            toStringPrefix = OptionalEntryHolder.ql("")
        }
    }
}
