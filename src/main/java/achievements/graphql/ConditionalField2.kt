/*
 * Pairs a kind string with an optional ConditionalPayload as one value.
 */
package achievements.graphql

data class ConditionalField2(val kind: String, val payload: ConditionalPayload?)
