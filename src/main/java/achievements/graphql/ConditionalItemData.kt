/*
 * Holds an instance state with optional success and error fragments.
 */
package achievements.graphql

data class ConditionalItemData(val instanceState: String, val onSuccess: ConditionalDetailFragment?, val onError: ConditionalFragment?)
