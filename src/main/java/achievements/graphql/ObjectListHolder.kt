package achievements.graphql

data class ObjectListHolder(val items: List<ContextEntry>?)
