/*
 * Wraps a single required text string with no other fields.
 */
package achievements.graphql

data class Nested(val text: String)
