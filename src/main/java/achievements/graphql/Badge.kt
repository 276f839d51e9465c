/*
 * Holds one optional string value as an immutable, content-compared object.
 */
package achievements.graphql

data class Badge(val value: String?)
