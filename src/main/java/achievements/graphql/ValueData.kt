/*
 * A type name with a TypedValue3 that may be null.
 */
package achievements.graphql

data class ValueData(val typeName: String, val typedValue: TypedValue3?)
