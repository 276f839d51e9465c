/*
 * Holds one optional text string as an immutable value.
 */
package achievements.graphql

data class ConditionalFragment(val text: String?)
