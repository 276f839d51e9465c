package achievements.graphql

data class OptionalNode(val valueData: ValueData?)
