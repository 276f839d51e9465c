package achievements.graphql

/**
 * Pairs a name with a nullable playerCentricEntries as a value object; equals compares both
 * fields, and hashCode and toString combine them, using text pieces taken from
 * OptionalEntryHolder.ql when the companion initializes.
 */
class PlayerEntries(val name: String, val playerCentricEntries: TypedRefValue?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerEntries) return false
        val that = other
        if (name != that.name) return false
        if (playerCentricEntries != that.playerCentricEntries) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is 31 times the name hash plus the entries hash, or only the first term when
        // entries is null; a name hashing to 2 with null entries gives 62.
        var h = 31 * name.hashCode()
        if (playerCentricEntries != null) h += playerCentricEntries.hashCode()
        return h
    }

    override fun toString(): String {
        return (toStringStart +
                name + toStringMiddle + playerCentricEntries + ')')
    }

    companion object {
        private lateinit var toStringStart: String
        private lateinit var nullNameMessage: String
        private lateinit var toStringMiddle: String

        init {
            initStrings(false)
        }

        // Decodes the string constants of this class.
        @JvmStatic
        fun initStrings(again: Boolean) {
            if (again) {
                initStrings(false)
            }
            toStringStart = OptionalEntryHolder.ql("")
            toStringMiddle = OptionalEntryHolder.ql("")
            nullNameMessage = OptionalEntryHolder.ql("")
        }
    }
}
