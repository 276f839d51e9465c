/*
 * Pairs a type name with an optional PlayerEntries reference.
 */
package achievements.graphql

data class ConditionalNode(val typename: String, val typedRef: PlayerEntries?)
