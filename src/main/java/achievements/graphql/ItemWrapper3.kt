package achievements.graphql

data class ItemWrapper3(val item: ItemNode?)
