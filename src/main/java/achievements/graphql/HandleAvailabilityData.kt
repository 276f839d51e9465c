/*
 * Apollo query data holding a nullable handle-availability result, printed after a prefix decoded
 * once in the companion and before a closing parenthesis.
 */
package achievements.graphql

import com.apollographql.apollo3.api.Query

public data class HandleAvailabilityData(
    public val upiHandleAvailability: AvailabilityData?,
) : Query.Data {
    public override fun toString(): String =
        StringBuilder(availabilityPrefix).append(upiHandleAvailability).append(')').toString()

    public companion object {
        private val availabilityPrefix: String = OptionalEntryHolder.decode("")
    }
}
