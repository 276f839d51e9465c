/*
 * Pairs two strings, first and second, as one immutable value.
 */
package achievements.graphql

data class AccountInfo2(val first: String, val second: String)
