/*
 * Pairs a required name with optional top entries, giving value equality and a text form in which
 * the name comes before the entries.
 */
package achievements.graphql

class LeaderboardSection
    (val name: String, val topEntries: LeaderboardEntries?) {
    companion object {
        internal lateinit var toStringPrefix: String
        internal lateinit var toStringSeparator: String
        internal lateinit var nameNullMessage: String

        init {
            initStrings(false)
        }

        // Decodes this class's string constants
        @JvmStatic
        fun initStrings(workCase: Boolean) {
            if (workCase) {
                initStrings(false)
            }
            toStringPrefix = StringDecoder.decode("")
            toStringSeparator = StringDecoder.decode("")
            nameNullMessage = StringDecoder.decode("")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LeaderboardSection) {
            return false
        }
        // Names are compared by String equality, so sections whose names differ only in case are
        // unequal.
        if (name != other.name) {
            return false
        }
        if (topEntries != other.topEntries) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // With entries absent, the hash is 31 times the name hash. For example, a name hashing to
        // 5 gives 155.
        result = 31 * result + (topEntries?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return StringBuilder(toStringPrefix).append(name).append(toStringSeparator)
            .append(topEntries).append(')').toString()
    }
}
