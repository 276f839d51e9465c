/*
 * Holds a single optional message string, compared by content.
 */
package achievements.graphql

data class ErrorSource(val message: String?)
