/*
 * Pairs a required text string with a nullable FragmentData.
 */
package achievements.graphql

data class StringWithFragment(val text: String, val fragment: FragmentData?)
