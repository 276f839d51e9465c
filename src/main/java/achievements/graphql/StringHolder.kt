package achievements.graphql

data class StringHolder(val text: String)
