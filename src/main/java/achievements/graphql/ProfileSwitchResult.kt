/*
 * Holds a result that carries a required typename string plus an optional AuthSession and an
 * optional LinkRef, either of which may be null. Equality and hashing cover all three fields in
 * that order. toString uses a prefix and two separators that the companion fills from decode when
 * it is first initialized.
 */
package achievements.graphql

public class ProfileSwitchResult(
    public val typename: String,
    public val onProfileSwitchSuccess: AuthSession?,
    public val onProfileSwitchFailure: LinkRef?,
) {

    /**
     * Null branches appear as "null" in the text, between their separators.
     */
    override fun toString(): String = 
        "$toStringPrefix$typename${successSeparator}$onProfileSwitchSuccess${failureSeparator}$onProfileSwitchFailure)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileSwitchResult) return false
        val that = other
        // The typename has to match too, so two results with the same branch values but different
        // typenames are not equal.
        return  typename == that.typename &&
            onProfileSwitchSuccess == that.onProfileSwitchSuccess &&
            onProfileSwitchFailure == that.onProfileSwitchFailure
    }

    /**
     * Null branches add 0; typename hash t, a success hash s and a null failure give (t*31+s)*31 =
     * 961t+31s.
     */
    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + (onProfileSwitchSuccess?.hashCode() ?: 0)
        result = 31 * result + (onProfileSwitchFailure?.hashCode() ?: 0)
        return result
    }
    companion object {
        private lateinit var typenameCheckName: String
        private lateinit var toStringPrefix: String
        private lateinit var successSeparator: String
        private lateinit var failureSeparator: String

        // Loads the strings used by the null check and toString.
        @JvmStatic
        fun initStrings(isNested: Boolean) {
            if (isNested) {
                initStrings(false)
            }
        // The assignment order differs from the declaration order; each field is set on its own,
        // so the order does not matter.
        failureSeparator = decode("")
        successSeparator = decode("")
        typenameCheckName = decode("")
        toStringPrefix = decode("")
        }

        /**
         * Runs on first use of the companion, setting the separators before toString reads them.
         */
        init {
            initStrings(false)
        }

    }
}
