package achievements.graphql

data class ConditionalItemData(val typename: String, val detailFragment: ConditionalDetailFragment?, val fragment: ConditionalFragment?)
