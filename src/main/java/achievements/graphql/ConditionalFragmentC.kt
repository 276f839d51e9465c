/*
 * Holds one optional message string, compared by content.
 */
package achievements.graphql

data class ConditionalFragmentC(val message: String?)
