/*
 * Gathers a name and three nullable parts: labeled, string, notice.
 */
package achievements.graphql

data class MultiFragment(val name: String, val labeled: LabeledValue?, val nullableString: NullableStringValue?, val notice: StringWithNullableStringData?)
