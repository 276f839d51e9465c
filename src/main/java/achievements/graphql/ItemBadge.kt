/*
 * Holds a kind, a user id and an optional Badge.
 */
package achievements.graphql

data class ItemBadge(val kind: String, val userId: String, val badge: Badge?)
