/*
 * Holds a name and a NamedValue2 that may be null.
 */
package achievements.graphql

data class NamedOptionalValue(val name: String, val value: NamedValue2?)
