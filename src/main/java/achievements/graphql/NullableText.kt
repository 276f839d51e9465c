/*
 * Holds one string value, allowed to be null, and nothing more.
 */
package achievements.graphql

data class NullableText(val value: String?)
