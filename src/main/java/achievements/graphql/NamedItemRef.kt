package achievements.graphql

data class NamedItemRef(val title: String, val payload: ItemPayload)
