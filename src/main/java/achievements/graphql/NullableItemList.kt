/*
 * Nullable list of ItemAction entries, each entry itself nullable too.
 */
package achievements.graphql

data class NullableItemList(val listOfItemAction: List<ItemAction?>?)
