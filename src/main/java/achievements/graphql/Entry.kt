/*
 * Pairs a type name with an optional PlayerWithEntry as one value.
 */
package achievements.graphql

data class Entry(val __typename: String, val player: PlayerWithEntry?)
