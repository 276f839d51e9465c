/*
 * Pairs a kind string with an optional ConditionalItemPayload as one value.
 */
package achievements.graphql

data class ConditionalItem(val kind: String, val payload: ConditionalItemPayload?)
