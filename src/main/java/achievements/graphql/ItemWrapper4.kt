/*
 * Pairs a required name with an AlertRef that may be null.
 */
package achievements.graphql

data class ItemWrapper4(val name: String, val alert: AlertRef?)
