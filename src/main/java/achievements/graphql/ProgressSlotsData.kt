/*
 * Query data holding a non-null list of progress slots; toString prints the list's own bracketed
 * text after a decoded prefix.
 */
package achievements.graphql

import com.apollographql.apollo3.api.Query

public data class ProgressSlotsData(
    public val ngpProgress_slots: List<ProgressSlot>,
) : Query.Data {
    public override fun toString(): String =
        StringBuilder(slotsPrefix).append(ngpProgress_slots).append(')').toString()

    public companion object {
        private val slotsPrefix: String = OptionalEntryHolder.decode("")
    }
}
