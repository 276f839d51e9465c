/*
 * Pairs a name with an optional NullableText edge as one value.
 */
package achievements.graphql

data class GlobalAsset(val name: String, val edge: NullableText?)
