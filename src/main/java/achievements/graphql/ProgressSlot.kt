/*
 * Binds a client-side slot id to its current snapshot record, which is required, and prints both
 * between decoded labels.
 */
package achievements.graphql

public data class ProgressSlot(
    public val slotClientId: String,
    public val currentSnapshot: RecordId,
) {
    public override fun toString(): String = StringBuilder(slotPrefix).append(slotClientId)
        .append(slotIdSeparator).append(currentSnapshot)
        .append(')').toString()

    public companion object {
        private val slotIdSeparator: String = OptionalEntryHolder.decode("")

        private val slotPrefix: String = OptionalEntryHolder.decode("")
    }
}
