package achievements.graphql

data class ErrorSource(val source: String?)
