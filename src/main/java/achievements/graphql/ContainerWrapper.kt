package achievements.graphql

data class ContainerWrapper(val containerItem: ContainerItem)
