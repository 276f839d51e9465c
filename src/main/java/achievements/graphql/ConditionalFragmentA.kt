/*
 * Wraps an optional NullableObjectData result as an immutable value.
 */
package achievements.graphql

data class ConditionalFragmentA(val result: NullableObjectData?)
