/*
 * Wraps a single AccountRecord as an immutable value compared by content.
 */
package achievements.graphql

data class AccountPayload(val accountRecord: AccountRecord)
