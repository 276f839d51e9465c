/*
 * Holds one message string that is allowed to be null.
 */
package achievements.graphql

data class TypeB(val message: String?)
