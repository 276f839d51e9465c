/*
 * Instance state string plus nullable onConflict, onSuccess and onError branches.
 */
package achievements.graphql

data class StringWithOptionalData(val instanceState: String, val onConflict: ConditionalFragmentA?, val onSuccess: ConditionalFragmentB?, val onError: ConditionalFragmentC?)
