package achievements.graphql

data class TripleFieldData(val typeName: String, val holder: StringHolder?, val description: Description?, val category: CategoryType?)
