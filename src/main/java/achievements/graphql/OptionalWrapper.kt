/*
 * SaveSlotMutation's answer: a nullable StringWithOptionalData under outcome.
 */
package achievements.graphql

import com.apollographql.apollo3.api.Mutation

data class OptionalWrapper(val outcome: StringWithOptionalData?) : Mutation.Data
