/*
 * Pairs a name with an optional StringObjectPair as one value.
 */
package achievements.graphql

data class ConditionalDetail(val name: String, val pair: StringObjectPair?)
