/*
 * Wraps one required profileId string, with no other fields.
 */
package achievements.graphql

data class StringWrapper(val profileId: String)
