/*
 * Wraps a single required token string, nothing more.
 */
package achievements.graphql

data class TokenData(val token: String)
