package achievements.graphql

data class ConditionalHolder2(val name: String, val label: Label?, val typeB: TypeB?)
