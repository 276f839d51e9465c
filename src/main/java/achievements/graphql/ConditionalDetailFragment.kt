package achievements.graphql

data class ConditionalDetailFragment(val name: String, val pair: NameValuePair)
