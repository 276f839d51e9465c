package achievements.graphql

data class ContextEntry(val first: Int, val second: Int)
