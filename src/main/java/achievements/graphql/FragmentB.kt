/*
 * Pairs an identifier string with a subtype string as one value.
 */
package achievements.graphql

data class FragmentB(val identifier: String, val subtype: String)
