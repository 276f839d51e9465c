/*
 * Holds a required handle string and a required Int retryMs.
 */
package achievements.graphql

data class LabelCount(val handle: String, val retryMs: Int)
