/*
 * Wraps a single required string value, with no other fields.
 */
package achievements.graphql

data class Label(val value: String)
