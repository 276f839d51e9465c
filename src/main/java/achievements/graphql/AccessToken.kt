/*
 * Holds one token string as an immutable value compared by content.
 */
package achievements.graphql

data class AccessToken(val token: String)
