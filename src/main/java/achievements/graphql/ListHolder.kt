package achievements.graphql

data class ListHolder(val items: List<Game?>?)
