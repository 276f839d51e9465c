/*
 * Sends the owner's account token in a GraphQL mutation and passes the reply, with the owner, to
 * AuthStatusReporter.handleResponse. Any exception is turned into a Status and passed to the
 * owner's callback.onError. Before that, an identity ErrorOccurred event is logged unless the
 * status code is UNREPORTED_ERROR. run creates no scope of its own, so the caller's coroutine
 * decides its thread and cancellation.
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
import com.apollographql.apollo3.exception.ApolloNetworkException

import achievements.graphql.ObjectAdapter
import achievements.graphql.AuthTokenResponse
import netflix.lifecycle.StatusCodes

class AccountUpdateJob(private val owner: AuthStatusReporter) {

    companion object {
        var statusCheckMessage: String = ""
        var illegalStateMessage: String = ""

        @JvmStatic
        var logTag: String = ""

        // Decodes the string constants used by this class.
        fun initStrings(z: Boolean) {
            if (z) {
                initStrings(false)
            }
            statusCheckMessage = StringDecoder3.decode("")
            illegalStateMessage = StringDecoder3.decode("")
            logTag = StringDecoder3.decode("")
        }

        init {
            initStrings(false)
        }
    }

    suspend fun run() {

        try{
            val response=owner.graphQLRepository.mutate(ObjectAdapter(owner.accountToken))
            // With a nullable cast, a null payload reaches handleResponse as null, while a payload
            // of another type throws and goes to the catch.
            AuthStatusReporter.handleResponse(owner,response.data as AuthTokenResponse?)
        }catch(t:Exception){
            Log.errorFormat(logTag,t.localizedMessage?:"",t)
            // An ApolloNetworkException gives NETWORK_ERROR, and any other exception uses
            // ACCOUNT_UPDATE_FAILURE.
            val status: Status=(t as? ApolloNetworkException)?.let{NetflixStatus(StatusCode.NETWORK_ERROR)}
                ?:StatusCodes.ACCOUNT_UPDATE_FAILURE
            // A status with code UNREPORTED_ERROR skips the analytics event but still reaches
            // onError.
            if(status.getStatusCode()!=StatusCode.UNREPORTED_ERROR){
                Logger.logEvent(
                    ErrorOccurred(
                        ErrorType.identity,
                        Error(
                            status.getStatusCode().name,
                            status.getStatusCode().value.toString(),
                            false,
                            null,
                        )
                    )
                )
            }
            owner.callback.onError(status)
        }

    }
}
