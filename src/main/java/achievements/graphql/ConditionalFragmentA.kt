package achievements.graphql

data class ConditionalFragmentA(val data: NullableObjectData?)
