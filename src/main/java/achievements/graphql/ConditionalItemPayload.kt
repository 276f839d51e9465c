/*
 * Pairs a required text with an optional ConditionalType as one value.
 */
package achievements.graphql

data class ConditionalItemPayload(val text: String, val type: ConditionalType?)
