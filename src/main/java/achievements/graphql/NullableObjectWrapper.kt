/*
 * Wraps one nullable NullableObjectValue under the name obj.
 */
package achievements.graphql

data class NullableObjectWrapper(val obj: NullableObjectValue?)
