/*
 * Holds a message string that may be null, for profile errors.
 */
package achievements.graphql

data class ProfileQueryError(val message: String?)
