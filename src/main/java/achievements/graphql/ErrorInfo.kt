/*
 * Pairs a required error code with a required message string.
 */
package achievements.graphql

data class ErrorInfo(val code: String, val message: String)
