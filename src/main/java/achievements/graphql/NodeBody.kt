/*
 * Wraps one ConditionalHolder that is allowed to be null.
 */
package achievements.graphql

data class NodeBody(val conditionalHolder: ConditionalHolder?)
