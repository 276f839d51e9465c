/*
 * Holds one nullable description string as a value object whose equality, hash and text form all
 * follow that string; the text prefix comes from OptionalEntryHolder.ql when the companion
 * initializes.
 */
package achievements.graphql

import util.StringJoiner

class Description(val description: String?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Description) return false
        val that = other
        // Null-aware check: two null descriptions count as equal, while a null and a non-null one
        // do not.
        if (if (description != null) description != that.description else that.description != null) return false
        return true
    }

    override fun hashCode(): Int {
        return if (description != null) description.hashCode() else 0
    }

    override fun toString(): String {
        return StringJoiner.appendWithSuffix(StringBuilder(toStringPrefix), description, ')')
    }

    companion object {
        private lateinit var toStringPrefix: String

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
