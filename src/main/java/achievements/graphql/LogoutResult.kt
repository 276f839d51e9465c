/*
 * Logout answer part: a type name, a nullable AccountInfo2 and a nullable ErrorInfo.
 */
package achievements.graphql

data class LogoutResult(val typename: String, val accountInfo: AccountInfo2?, val errorInfo: ErrorInfo?)
