/*
 * Pairs a name with a nullable currentPlayerEntry. Equality requires both fields to match, and the
 * text form joins the two fields with pieces set by initStrings.
 */
package achievements.graphql

class PlayerWithEntry(val name: String, val currentPlayerEntry: FragmentedNode?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerWithEntry) return false
        val that = other
        if (name != that.name) return false
        if (currentPlayerEntry != that.currentPlayerEntry) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is 31 times the name hash, plus the entry hash only when an entry exists; a
        // name hashing to 3 with an entry hash of 5 gives 93 + 5 = 98.
        var hashCode = 31 * name.hashCode()
        if (currentPlayerEntry != null) hashCode += currentPlayerEntry.hashCode()
        return hashCode
    }

    override fun toString(): String {
        return (toStringStart + name + toStringMiddle + currentPlayerEntry + ')')
    }

    companion object {
        private lateinit var toStringStart: String
        private lateinit var nullNameMessage: String
        private lateinit var toStringMiddle: String

        /**
         * Companion initialization fills the lateinit text fields before any toString can read
         * them.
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
            nullNameMessage = OptionalEntryHolder.ql("")
            toStringStart = OptionalEntryHolder.ql("")
            toStringMiddle = OptionalEntryHolder.ql("")
        }
    }
}
