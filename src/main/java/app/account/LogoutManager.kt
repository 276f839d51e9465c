/*
 * Starts a logout on a background coroutine and turns a logout result into a callback carrying a
 * value and a status. handleLogoutResponse branches on the result's typename: the success shape
 * reports OK, while the error shape and any other typename report LOGOUT_FAILED. Both failure
 * paths log an ErrorOccurred event of identity type tagged with the game play session id. The
 * callback is optional, so when none is set the outcome is only logged.
 */
package app.account

import achievements.graphql.LogoutResult
import achievements.graphql.LogoutSessionStore
import app.graphql.input.ObjectTypeHolder
import app.graphql.input.ObjectTypeHolderS
import netflix.lifecycle.StatusCodes
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LogoutManager(
    val repository: GraphQLRepository,
    val callback: LogoutRequestListener?
) {
    val tokenStore = LogoutSessionStore()

    fun handleLogoutResponse(data: LogoutResult?) {
        val type = data?.typename
        if (type == ObjectTypeHolderS.type.name) {
            val accountInfo = data?.accountInfo
            // On success the first value of accountInfo is passed to the callback with OK.
            val pin = accountInfo?.first
            Log.info(StringDecoder.decode(""), StringDecoder.decode("") + pin)
            callback?.onLogoutRequestDone(pin, StatusCodes.OK)
        } else if (type == ObjectTypeHolder.type.name) {
            val e = data?.errorInfo
            // The error's message goes to the callback, so the listener gets a reason alongside
            // LOGOUT_FAILED.
            val pin = e?.message
            Log.error(
                StringDecoder.decode(""),
                StringDecoder.decode("") + pin
            )
            val f = StatusCodes.LOGOUT_FAILED
            Logger.INSTANCE.logEvent(
                ErrorOccurred(
                    null,
                    ErrorType.identity,
                    ErrorDetails(f.code.value.toString(), f.code.name, null, null, null),
                    NetflixPlatformProvider.getGamePlaySessionId()
                )
            )
            callback?.onLogoutRequestDone(pin, f)
        } else {
            val s = StringDecoder.decode("")
            val typeName = data?.typename
            Log.warn(s, StringDecoder.decode("") + typeName)
            val f = StatusCodes.LOGOUT_FAILED
            Logger.INSTANCE.logEvent(
                ErrorOccurred(
                    null,
                    ErrorType.identity,
                    ErrorDetails(f.code.value.toString(), f.code.name, null, null, null),
                    NetflixPlatformProvider.getGamePlaySessionId()
                )
            )
            // Unknown shapes pass null instead of a value, with only the LOGOUT_FAILED status.
            callback?.onLogoutRequestDone(null, f)
        }
    }

    fun logout() {
        // Returns at once; the request runs through a LogoutLambda built around this manager, in a
        // new scope on the IO dispatcher for each call.
        CoroutineScope(Dispatchers.IO).launch { LogoutLambda(this@LogoutManager).requestLogout() }
    }
}
