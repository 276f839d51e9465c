package achievements.graphql

data class FragmentB(val first: String, val second: String)
