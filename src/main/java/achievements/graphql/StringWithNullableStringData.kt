/*
 * Holds a required id and a label that may be null.
 */
package achievements.graphql

data class StringWithNullableStringData(val id: String, val label: String?)
