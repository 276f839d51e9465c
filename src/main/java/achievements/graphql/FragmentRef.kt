package achievements.graphql

data class FragmentRef(val text: String?)
