/*
 * Sends a GraphQL mutation on the IO dispatcher and reports the resulting profile id, or a failure
 * status, to the AccountRefreshCallback. start returns at once, and the callback runs later on an
 * IO thread rather than on the caller's thread.
 */
package app.account

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.ErrorOccurred
import com.netflix.cl.model.game.mobile.Error
import com.netflix.cl.model.game.mobile.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import com.apollographql.apollo3.exception.ApolloNetworkException

import achievements.graphql.EmptyMutation
import achievements.graphql.StringWrapper
import netflix.lifecycle.StatusCodes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AccountRefresher(val repository: GraphQLRepository, val callback: AccountRefreshCallback) {
    companion object {
        var logTag: String = ""
        var illegalStateMessage: String = ""
        const val defaultFlag: Int = 0

        init {
            // These run once, when the companion is initialized, before any instance reads the log
            // tag or message.
            logTag = StringDecoder3.decode("")
            illegalStateMessage = StringDecoder3.decode("")
        }
    }

    fun start() {
        // A new scope is created on each call and is not kept. Repeated start calls therefore run
        // independent mutations, and this class can cancel none of them.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = repository.mutate(EmptyMutation())
                val profileId = (response.dataAssertNoErrors as StringWrapper).profileId
                callback.onSuccess(profileId)
            } catch (exception: Exception) {
                Log.errorFormat(logTag,exception.localizedMessage?:"",exception)
                // For a network exception the when yields a NETWORK_ERROR status. For any other
                // exception it yields null, so the elvis falls back to PROFILE_ID_FAILURE.
                val status: Status = when (exception) {
                    is ApolloNetworkException -> NetflixStatus(StatusCode.NETWORK_ERROR)
                    else -> null
                } ?: StatusCodes.PROFILE_ID_FAILURE
                Logger.logEvent(
                    ErrorOccurred(ErrorType.identity, Error(status.getStatusCode().name, status.getStatusCode().value.toString(), false, null))
                )

                callback.onFailure(status)
            }
        }
    }
}
