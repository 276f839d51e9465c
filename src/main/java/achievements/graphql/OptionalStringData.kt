/*
 * Holds one string value that may be null, nothing else.
 */
package achievements.graphql

data class OptionalStringData(val value: String?)
