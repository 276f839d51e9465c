/*
 * Pairs a type name with an optional ConditionalFragmentRefData fragment.
 */
package achievements.graphql

data class ConditionalHolderData(val typename: String, val fragment: ConditionalFragmentRefData?)
