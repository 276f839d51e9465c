/*
 * Type name with nullable profile and error parts of a profile result.
 */
package achievements.graphql

data class NestedObjectData2(val typename: String, val profile: ProfileQueryProfile?, val error: ProfileQueryError?)
