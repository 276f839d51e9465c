/*
 * Wraps one required string value; no other fields are held.
 */
package achievements.graphql

data class NgpAuthenticatedUser(val value: String)
