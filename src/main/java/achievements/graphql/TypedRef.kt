package achievements.graphql

data class TypedRef(val name: String, val refValue: RefHolder?)
