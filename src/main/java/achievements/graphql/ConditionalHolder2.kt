/*
 * Holds a type name with an optional Label success result and an optional TypeB error result.
 */
package achievements.graphql

data class ConditionalHolder2(val typename: String, val successResult: Label?, val errorResult: TypeB?)
