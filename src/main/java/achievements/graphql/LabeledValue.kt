/*
 * Holds name and description strings plus an untyped, non-null extra.
 */
package achievements.graphql

data class LabeledValue(val name: String, val description: String, val extra: Any)
