/*
 * Holds a single url string, which the type allows to be null.
 */
package achievements.graphql

data class Link(val url: String?)
