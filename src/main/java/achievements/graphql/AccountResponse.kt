/*
 * Holds mutation result data that carries an optional SSOLoginResult.
 */
package achievements.graphql

import com.apollographql.apollo3.api.Mutation

data class AccountResponse(val ssoLogin: SSOLoginResult?) : Mutation.Data
