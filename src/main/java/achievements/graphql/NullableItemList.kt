package achievements.graphql

data class NullableItemList(val items: List<ItemAction?>?)
