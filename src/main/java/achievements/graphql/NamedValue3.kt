/*
 * Holds a required name and an alias that may be null.
 */
package achievements.graphql

data class NamedValue3(val name: String, val alias: String?)
