/*
 * Pairs an id with optional NullableObjectValueData as one value.
 */
package achievements.graphql

data class FragmentData(val id: String, val data: NullableObjectValueData?)
