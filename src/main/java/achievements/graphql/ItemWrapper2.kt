/*
 * Wraps one nullable KeyFragment, so the whole entry may be absent.
 */
package achievements.graphql

data class ItemWrapper2(val keyFragment: KeyFragment?)
