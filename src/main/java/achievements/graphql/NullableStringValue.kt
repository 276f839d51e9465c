package achievements.graphql

data class NullableStringValue(val text: String?)
