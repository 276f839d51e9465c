/*
 * Pairs a type name with an optional StringWithValue as one value.
 */
package achievements.graphql

data class ConditionalFragmentRefData(val typename: String, val stringWithValue: StringWithValue?)
