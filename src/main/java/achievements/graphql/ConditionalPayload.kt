/*
 * Pairs a required text with an optional ButtonRef button.
 */
package achievements.graphql

data class ConditionalPayload(val text: String, val button: ButtonRef?)
