/*
 * Wraps a required NamedItemRef result as an immutable value.
 */
package achievements.graphql

data class ConditionalFragmentB(val result: NamedItemRef)
