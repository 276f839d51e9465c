/*
 * Holds one string value that the type requires to be non-null.
 */
package achievements.graphql

data class NonNullStringHolder(val value: String)
