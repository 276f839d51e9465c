/*
 * Holds a result that carries a required typename and three optional parts: a SnapshotState, a
 * FragmentB and a FragmentRef. All four fields take part in equals and hashCode, in declaration
 * order. toString joins them with a prefix and three separators. The companion loads those
 * strings, and a typename check name, from decode when it is first initialized.
 */
package achievements.graphql

public class SlotProgressResult(
    public val typename: String,
    public val slotConflictError: SnapshotState?,
    public val deleteSlotSuccess: FragmentB?,
    public val validationError: FragmentRef?,
) {

    /**
     * Each null part is printed as "null" after its own separator, and the text closes with ')'.
     */
    override fun toString(): String = 
        "$toStringPrefix$typename${slotConflictErrorSeparator}$slotConflictError${deleteSlotSuccessSeparator}$deleteSlotSuccess${validationErrorSeparator}$validationError)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlotProgressResult) return false
        val that = other
        // All four fields must match, and two nulls in the same position count as equal.
        return  typename == that.typename &&
            slotConflictError == that.slotConflictError &&
            deleteSlotSuccess == that.deleteSlotSuccess &&
            validationError == that.validationError
    }

    /**
     * Each null part adds 0; typename hash t with all three parts null gives ((t*31)*31)*31 =
     * 29791t, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + (slotConflictError?.hashCode() ?: 0)
        result = 31 * result + (deleteSlotSuccess?.hashCode() ?: 0)
        result = 31 * result + (validationError?.hashCode() ?: 0)
        return result
    }
    companion object {
        private lateinit var typenameCheckName: String
        private lateinit var toStringPrefix: String
        private lateinit var slotConflictErrorSeparator: String
        private lateinit var deleteSlotSuccessSeparator: String
        private lateinit var validationErrorSeparator: String

        // Loads the strings used by the null check and toString.
        @JvmStatic
        fun initStrings(isNested: Boolean) {
            // With isNested true, the inner call sets all five fields, then the assignments below
            // overwrite them in the same order.
            if (isNested) {
                initStrings(false)
            }
        // The five assignments are independent, so their order is free.
        deleteSlotSuccessSeparator = decode("")
        validationErrorSeparator = decode("")
        typenameCheckName = decode("")
        toStringPrefix = decode("")
        slotConflictErrorSeparator = decode("")
        }

        /**
         * Ensures the lateinit strings exist before any toString call, since reading an unset one
         * throws.
         */
        init {
            initStrings(false)
        }

    }
}
