package achievements.graphql

data class CategoryType(val name: String?)
