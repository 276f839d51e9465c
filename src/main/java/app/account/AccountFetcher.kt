/*
 * Runs a no-argument GraphQL query through the repository and turns the reply into an
 * AccountResult. A reply whose wrapper holds an id-and-body entry with a non-null body yields OK,
 * with AccountData built from the body's items and the id. Any other reply, and any exception,
 * yields null account data after an identity ErrorOccurred event is logged with the game-play
 * session id.
 */
package app.account

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import com.apollographql.apollo3.exception.ApolloNetworkException

import achievements.graphql.DataWrapper
import achievements.graphql.NoArgsQuery

class AccountFetcher(repository: GraphQLRepository) {
    val repository: GraphQLRepository = repository

    suspend fun fetchAccount(): AccountResult {
        return try {
            val response = repository.query(NoArgsQuery())
            // If the assertion or the cast throws, the catch block handles it and returns
            // REQUEST_FAILED.
            val data = response.dataAssertNoErrors as DataWrapper
            if (data.idWithBody?.body != null) {
                val body=data.idWithBody!!.body
                val id=data.idWithBody!!.id
                val items=body.items
                    val accountData=AccountData(items,id)
                    Log.debug(StringDecoder3.decode(""), "${StringDecoder3.decode("")}$accountData")
                    return AccountResult(StatusCode.OK,accountData)
            } else {
                // -2 is logged when the response carries no account data
                Logger.logEvent(
                    ErrorOccurred(null, ErrorType.identity, ErrorDetails((-2).toString(), StringDecoder3.decode(""), null, null, null), NetflixPlatformProvider.getGamePlaySessionId())
                )

                AccountResult(StatusCode.REQUEST_FAILED, null)
            }
        } catch (t: Exception) {
            Log.errorFormat(StringDecoder3.decode(""), t.localizedMessage?:StringDecoder3.decode(""), t)
            // Only Apollo network exceptions map to NETWORK_ERROR, and every other exception
            // becomes REQUEST_FAILED. The chosen code's value and name are then written into the
            // logged event.
            val statusCode = if (t is ApolloNetworkException) {
                StatusCode.NETWORK_ERROR
            } else {
                StatusCode.REQUEST_FAILED
            }
            Logger.logEvent(
                    ErrorOccurred(null, ErrorType.identity, ErrorDetails(statusCode.value.toString(), statusCode.name, null, null, null), NetflixPlatformProvider.getGamePlaySessionId())
                )

            AccountResult(statusCode, null)
        }
    }
}
