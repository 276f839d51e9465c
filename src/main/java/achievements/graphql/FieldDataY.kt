package achievements.graphql

data class FieldDataY(val id: String, val data: AlertRecord?)
