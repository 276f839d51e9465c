/*
 * Pairs a type name with an optional ConditionalValue object.
 */
package achievements.graphql

data class ConditionalHolder(val typename: String, val conditionalObject: ConditionalValue?)
