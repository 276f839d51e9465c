package achievements.graphql

data class OptionalRefData(val result: ConditionalItemData?)
