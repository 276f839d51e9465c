package achievements.graphql

data class ConditionalFragmentC(val nullableString: String?)
