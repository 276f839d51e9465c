/*
 * Same shape as NullableStringHolder: one nullable string, separate type.
 */
package achievements.graphql

data class NullableStringHolder2(val value: String?)
