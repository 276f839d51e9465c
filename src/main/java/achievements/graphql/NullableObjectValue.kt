/*
 * Type name plus a NamedOptionalValue that may be null.
 */
package achievements.graphql

data class NullableObjectValue(val typeName: String, val optionalValue: NamedOptionalValue?)
