/*
 * Submits a handle through a GraphQL request and reports the outcome as a SetHandleRequest.Result
 * made of an AvailabilityStatus, optional details and optional alert fields. fetch executes the
 * request and passes the payload to mapResult, which picks the status from the payload's typename.
 * Apollo exceptions become a result that carries only a status. Unlike the other fetchers here, it
 * does not check for a current profile first.
 */
package app.graphql

import achievements.graphql.ItemNode
import achievements.graphql.ItemRequest
import achievements.graphql.ItemWrapper3
import androidx.annotation.VisibleForTesting
import app.graphql.input.BlockedObjectType
import app.graphql.input.InvalidObjectType
import app.graphql.input.ObjectTypeWithAlertHolder
import app.graphql.input.SuccessObjectType
import autohandle.AvailabilityStatus
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

/**
 * Performs graphql request and returns mapped result
 */
internal class HandleSetter(
    private val userAgent: UserAgent,
    handle: String,
) {
    private val request = ItemRequest(handle)

    suspend fun fetch(): SetHandleRequest.Result {
        // Declared outside the try so the catch block can still read GraphQL errors when execute
        // returned but dataAssertNoErrors threw.
        var response: ApolloResponse<ItemWrapper3>? = null

        return try {
            response = userAgent.graphQLRepository.execute(
                request
            )
            response
                .dataAssertNoErrors
                .payload
                .let { mapResult(it) }
        } catch (exception: ApolloException) {
            Log.error(Strings.lookup(""), Strings.lookup("") + exception.localizedMessage)
            // Order matters: a network exception wins first, then any response error whose
            // extensions hold the looked-up key and value gives EXTENSION_ERROR, and anything else
            // is FAILED. If execute itself threw, response is still null, the safe-call chain
            // yields null, and that case cannot match true.
            val status = when {
                exception is ApolloNetworkException -> AvailabilityStatus.NETWORK_ERROR
                response?.errors?.any { it.extensions?.get(Strings.lookup("")) == Strings.lookup("") } == true -> AvailabilityStatus.EXTENSION_ERROR
                else -> AvailabilityStatus.FAILED
            }
            SetHandleRequest.Result(status, null, null)
        }
    }

    @VisibleForTesting
    companion object {
        fun mapResult(data: ItemNode?): SetHandleRequest.Result {
            return when (data?.typename) {
                // Only the success branch fills details; the rejected, invalid and blocked
                // branches fill only alert fields from their own alert.
                SuccessObjectType.type.name -> SetHandleRequest.Result(
                    AvailabilityStatus.SUCCESS,
                    data?.successResult?.details,
                    null
                )

                ObjectTypeWithAlertHolder.type.name -> SetHandleRequest.Result(
                    AvailabilityStatus.REJECTED,
                    null,
                    data?.rejectedResult?.alert?.alertFields
                )

                InvalidObjectType.type.name -> SetHandleRequest.Result(
                    AvailabilityStatus.INVALID,
                    null,
                    data?.invalidResult?.alert?.alertFields
                )

                BlockedObjectType.type.name -> SetHandleRequest.Result(
                    AvailabilityStatus.BLOCKED,
                    null,
                    data?.blockedResult?.alert?.alertFields
                )

                else -> {

                    // An unknown typename or a null payload gives UNEXPECTED_TYPE with no details
                    // and no alert.
                    Log.error(Strings.lookup(""), Strings.lookup("") + data?.typename)
                    SetHandleRequest.Result(AvailabilityStatus.UNEXPECTED_TYPE, null, null)
                }
            }
        }
    }
}
