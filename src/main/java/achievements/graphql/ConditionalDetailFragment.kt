/*
 * Pairs a name with a required NameValuePair slot as one value.
 */
package achievements.graphql

data class ConditionalDetailFragment(val name: String, val slot: NameValuePair)
