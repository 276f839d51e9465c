/*
 * Holds one nullable string; MultiFragment uses it as nullableString.
 */
package achievements.graphql

data class NullableStringValue(val value: String?)
