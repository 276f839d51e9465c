package achievements.graphql

data class ConditionalFragmentB(val item: NamedItemRef)
