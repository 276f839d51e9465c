/*
 * Pairs a type name with an optional ConditionalDetail as one value.
 */
package achievements.graphql

data class ConditionalValue(val typename: String, val detail: ConditionalDetail?)
