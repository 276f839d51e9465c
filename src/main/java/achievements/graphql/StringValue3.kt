/*
 * Wraps one required text string and carries no other data.
 */
package achievements.graphql

data class StringValue3(val text: String)
