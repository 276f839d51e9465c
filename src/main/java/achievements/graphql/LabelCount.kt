package achievements.graphql

data class LabelCount(val label: String, val count: Int)
