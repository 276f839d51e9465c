/*
 * Runs a SecondaryQuery for a secondary profile GUID on an IO coroutine and reports the outcome to
 * a SecondaryResultCallback. fetch returns at once, and handleResponse maps the response to
 * onSuccess or onError. A thrown exception is logged, sent to the analytics Logger as an
 * ErrorOccurred event with the game play session id, and then passed to onFailure.
 */
package com.netflix.mediaclient.service.msg

import app.notifications.RevokeTokenCallback

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import netflix.lifecycle.StatusCodes

import achievements.graphql.SecondaryQuery
import achievements.graphql.SingleObjectWrapper

class SecondaryQueryFetcher(
    private val secondaryProfileGuid: String,
    private val graphQLRepository: GraphQLRepository,
    revokeTokenCallback: RevokeTokenCallback,
) {
    /**
     * The revoke-token callback is kept as a SecondaryResultCallback, so its type must implement
     * that interface.
     */
    private val secondaryResultCallback: SecondaryResultCallback = revokeTokenCallback

    fun fetch() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                graphQLRepository.execute(SecondaryQuery(secondaryProfileGuid))
                    .apply {
                        // This reads data rather than dataAssertNoErrors, so GraphQL errors in the
                        // response do not throw here; a null data value reaches handleResponse and
                        // ends in onError.
                        handleResponse(data)
                    }
            } catch (ex: Exception) {
                // Network failures map to NETWORK_ERROR, and every other exception, including one
                // thrown by a callback, maps to SECONDARY_QUERY_ERROR.
                val status: Status = NetflixStatus(
                    if (ex is ApolloNetworkException)
                        StatusCode.NETWORK_ERROR
                    else
                        StatusCode.SECONDARY_QUERY_ERROR
                )
                Log.error(SecondaryQueryCoroutine.logTag, SecondaryQueryCoroutine.logPrefix + status)
                Logger.INSTANCE.logEvent(
                    ErrorOccurred(
                        null,
                        ErrorType.notification,
                        ErrorDetails(
                            "${status.statusCode.value}",
                            status.statusCode.name,
                            null,
                            null,
                            null,
                        ),
                        NetflixPlatformProvider.getGamePlaySessionId()
                    )
                )
                // onFailure is called only after the log line and the analytics event have been
                // sent.
                secondaryResultCallback.onFailure(status)
            }
        }
    }

    private fun handleResponse(
        profileData: SingleObjectWrapper?
    ) {
        // A null response, null object, empty list, or a first item whose bool is null or false
        // all lead to onError.
        if (profileData?.objectValue
                ?.listOfemptyJunitReturnType
                ?.firstOrNull()
                ?.bool == true
        ) {
            secondaryResultCallback.onSuccess()
        } else {
            Log.error(ProfileQueryCoroutine.decode(""), ProfileQueryCoroutine.decode(""))
            secondaryResultCallback.onError(StatusCodes.SECONDARY_QUERY_FAILED)
        }
    }
}
