/*
 * Pairs a type name with an optional PlayerEntryInfo as one value.
 */
package achievements.graphql

data class ItemRef2(val typename: String, val playerEntryInfo: PlayerEntryInfo?)
