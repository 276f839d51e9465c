/*
 * Wraps one required string value and carries nothing else.
 */
package achievements.graphql

data class StringValue(val value: String)
