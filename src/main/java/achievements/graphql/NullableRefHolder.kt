package achievements.graphql

data class NullableRefHolder(val refHolder: RefHolder?)
