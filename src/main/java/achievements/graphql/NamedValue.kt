package achievements.graphql

data class NamedValue(val name: String, val holder: NullableStringHolder?)
