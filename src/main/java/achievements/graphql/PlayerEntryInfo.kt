/*
 * Holds a player entry made of a required name, an optional entry count and an optional
 * TypedValue2 state, with equality and hashing over all three fields. toString stitches the fields
 * together with a prefix and two separators kept in the companion. Those strings, plus a name
 * check message, are loaded from decode when the companion is first initialized.
 */
package achievements.graphql

public class PlayerEntryInfo(
    public val name: String,
    public val totalPlayerEntries: Int?,
    public val recurringState: TypedValue2?,
) {

    /**
     * Null count or state is printed as "null"; the string always ends with ')'.
     */
    override fun toString(): String = 
        "$toStringPrefix$name${totalPlayerEntriesSeparator}$totalPlayerEntries${recurringStateSeparator}$recurringState)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerEntryInfo) return false
        val that = other
        return  name == that.name &&
            totalPlayerEntries == that.totalPlayerEntries &&
            recurringState == that.recurringState
    }

    /**
     * Nulls add 0; for example, name hash n, count 3 and null state give (n*31+3)*31 = 961n+93.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (totalPlayerEntries?.hashCode() ?: 0)
        result = 31 * result + (recurringState?.hashCode() ?: 0)
        return result
    }
    companion object {
        private lateinit var nameCheckMessage: String
        private lateinit var toStringPrefix: String
        private lateinit var totalPlayerEntriesSeparator: String
        private lateinit var recurringStateSeparator: String

        // Loads the strings used by the null check and toString.
        @JvmStatic
        fun initStrings(isNested: Boolean) {
            // With isNested true, all four fields are set twice, and the second set of assignments
            // wins.
            if (isNested) {
                initStrings(false)
            }
        toStringPrefix = decode("")
        nameCheckMessage = decode("")
        totalPlayerEntriesSeparator = decode("")
        recurringStateSeparator = decode("")
        }

        /**
         * Loads the strings on first access to the companion, so toString never meets an unset
         * lateinit.
         */
        init {
            initStrings(false)
        }

    }
}
