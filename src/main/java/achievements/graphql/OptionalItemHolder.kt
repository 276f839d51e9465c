/*
 * LogoutSessionStore's answer: one nullable LogoutResult under logoutResult.
 */
package achievements.graphql

import com.apollographql.apollo3.api.Mutation

data class OptionalItemHolder(val logoutResult: LogoutResult?) : Mutation.Data
