/*
 * Holds one required text string; ItemWithOptionals carries it nullably.
 */
package achievements.graphql

data class OptionalItemA(val text: String)
