/*
 * Wraps a single ConditionalValue that may be null.
 */
package achievements.graphql

data class NullableObjectData2(val conditionalValue: ConditionalValue?)
