/*
 * Wraps optional NamedValue3 details as an immutable value.
 */
package achievements.graphql

data class FieldDataA(val details: NamedValue3?)
