/*
 * Performs the logout request for a LogoutManager as a suspend function object, so it can be
 * passed wherever a suspend (CoroutineScope) -> Unit block is expected, such as launch. invoke
 * ignores its scope and runs requestLogout. requestLogout executes the owner's tokenStore
 * operation through the owner's repository and hands logoutResult to handleLogoutResponse.
 * Failures are logged, recorded as an identity error event and reported to the owner's callback
 * with null data.
 */
package app.account

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.service.NetflixPlatformProvider
import netflix.lifecycle.FailureStatus
import kotlinx.coroutines.CoroutineScope

class LogoutLambda(private val owner: LogoutManager) : suspend (CoroutineScope) -> Unit {

    suspend fun requestLogout() {
        try {
            val scopedResponse = owner.repository.execute(owner.tokenStore)
            // dataAssertNoErrors throws on GraphQL errors or missing data. Those responses
            // therefore reach the catch block, as do exceptions from handleLogoutResponse.
            val data = scopedResponse.dataAssertNoErrors
            owner.handleLogoutResponse(data.logoutResult)
        } catch (e: Exception) {
            val status = if (e is ApolloNetworkException)
                StatusCode.NETWORK_ERROR
            else
                StatusCode.LOGOUT_REQUEST_FAILED
            Log.error(
                StringDecoder3.decode(""),
                StringDecoder3.decode("") + e.localizedMessage
            )
            val errorStatus: FailureStatus = NetflixStatus(status)
            val error = ErrorDetails(
                errorStatus.statusCode.value.toString(),
                errorStatus.statusCode.name,
                null,
                null,
                null
            )
            Logger.logEvent(
                ErrorOccurred(
                    null, ErrorType.identity, error,
                    NetflixPlatformProvider.gamePlaySessionId
                )
            )
            // The callback is nullable. When it is absent, the failure is only logged and
            // recorded.
            owner.callback?.onLogoutRequestDone(null, errorStatus)
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        requestLogout()
    }
}
