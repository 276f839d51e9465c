package achievements.graphql

data class TypeB(val value: String?)
