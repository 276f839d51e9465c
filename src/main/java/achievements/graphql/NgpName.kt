/*
 * Holds a single name string, which may be null.
 */
package achievements.graphql

data class NgpName(val name: String?)
