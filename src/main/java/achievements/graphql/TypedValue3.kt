/*
 * A type name with an optional count and RecurringState.
 */
package achievements.graphql

data class TypedValue3(val typename: String, val count: Int?, val recurringState: RecurringState?)
