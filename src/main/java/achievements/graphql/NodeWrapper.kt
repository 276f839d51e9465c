package achievements.graphql

data class NodeWrapper(val conditional: ConditionalHolder2?)
