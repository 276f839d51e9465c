/*
 * Pairs a name with an optional RefValue reference as one value.
 */
package achievements.graphql

data class ConditionalObject(val name: String, val ref: RefValue?)
