package achievements.graphql

data class FieldDataA(val namedValue: NamedValue3?)
