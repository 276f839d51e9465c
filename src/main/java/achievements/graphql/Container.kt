/*
 * Wraps an optional ConditionalField2 as an immutable value.
 */
package achievements.graphql

data class Container(val field: ConditionalField2?)
