package achievements.graphql

data class NonNullStringHolder(val text: String)
