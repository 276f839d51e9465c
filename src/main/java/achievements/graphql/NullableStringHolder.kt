/*
 * Holds a single string value that may be null.
 */
package achievements.graphql

data class NullableStringHolder(val value: String?)
