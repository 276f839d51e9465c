/*
 * Pairs two integers, an id and an allocation, as one value.
 */
package achievements.graphql

data class ContextEntry(val id: Int, val allocation: Int)
