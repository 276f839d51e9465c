package achievements.graphql

data class OptionalRefData(val item: ConditionalItemData?)
