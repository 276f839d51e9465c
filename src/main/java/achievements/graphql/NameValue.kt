/*
 * Wraps a single required name string; it carries no other data.
 */
package achievements.graphql

data class NameValue(val name: String)
