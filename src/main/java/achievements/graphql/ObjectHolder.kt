package achievements.graphql

data class ObjectHolder(val list: NullableItemList)
