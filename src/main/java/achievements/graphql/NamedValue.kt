/*
 * Pairs a name with a nullable holder of a nullable string.
 */
package achievements.graphql

data class NamedValue(val name: String, val handle: NullableStringHolder?)
