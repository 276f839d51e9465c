/*
 * Pairs a required title with an optional text string.
 */
package achievements.graphql

data class FieldData3(val title: String, val text: String?)
