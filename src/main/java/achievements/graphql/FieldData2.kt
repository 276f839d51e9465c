/*
 * Holds a key, a label and an untyped data value.
 */
package achievements.graphql

data class FieldData2(val key: String, val label: String, val data: Any)
