package achievements.graphql

data class StringWrapper(val value: String)
