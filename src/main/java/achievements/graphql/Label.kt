package achievements.graphql

data class Label(val text: String)
