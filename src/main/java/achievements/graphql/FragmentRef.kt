/*
 * Holds one optional message string, compared by its content.
 */
package achievements.graphql

data class FragmentRef(val message: String?)
