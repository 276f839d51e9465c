/*
 * Holds one required id string for a profile result.
 */
package achievements.graphql

data class ProfileQueryProfile(val id: String)
