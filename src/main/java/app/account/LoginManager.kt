/*
 * Performs password sign-in through one GraphQL mutation and reports the result to a
 * PasswordLoginCallback. The constructor builds the PlayerMutation from LoginParams once.
 * fetchAccount() executes it on an IO coroutine, records GraphQL errors as a telemetry event
 * through logResponseErrors, and then passes the nested login object to handleLoginResponse. That
 * method branches on the object's type name. A success checks the profiles and delivers
 * AccountData with OK. Error, unknown and null payloads go through notifyFailure, which logs a
 * sign-in failure event before calling the callback with null account data.
 */
package app.account

import achievements.graphql.NestedObjectData
import achievements.graphql.ObjectWrapperData
import achievements.graphql.PlayerMutation
import app.graphql.input.ClientType
import app.graphql.input.FieldSelection
import app.graphql.input.LoginError
import app.graphql.input.LoginSuccess
import app.graphql.input.OptionalTriple
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.ClientTypes
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.PasswordLoginCallback
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import netflix.lifecycle.StatusCodes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginManager(
    graphQLRepository: GraphQLRepository,
    params: LoginParams,
    callback: PasswordLoginCallback
) {
    val graphQLRepository: GraphQLRepository = graphQLRepository
    /**
     * Stored under the AccountCallback type. The success path and notifyFailure both report
     * through its onResult.
     */
    val callback: AccountCallback = callback

    companion object {
        @JvmStatic
        fun logResponseErrors(
            loginManager: LoginManager,
            scopedResponse: ApolloResponse<Mutation.Data>
        ) {
            // Only responses that carry GraphQL errors are logged. The status on the event comes
            // from the payload's type name, so a response with errors but a LoginSuccess payload
            // is still logged with OK.
            if (scopedResponse.hasErrors()) {
                val loginResponse: NestedObjectData? = (scopedResponse.data as ObjectWrapperData?)?.nestedObject
                // This default is kept when the payload is null or its type name is neither the
                // success name nor the error name.
                var status: Status = StatusCodes.LOGIN_RESPONSE_INVALID
                val str: String? = loginResponse?.__typename
                if (str == LoginSuccess.type.name) {
                    status = StatusCodes.OK
                } else if (str == LoginError.type.name) {
                    // If the error payload has no onError fragment, status stays
                    // LOGIN_RESPONSE_INVALID.
                    loginResponse?.onError?.let {
                        status = ErrorStatusMapper.mapReason(
                            it.rating,
                            it.nullableStringValue
                        )
                    }
                }
                // The full GraphQL error list is serialized into the event details, next to the
                // status code value as a string and the code name.
                val jsonStr = scopedResponse.errors.toString()

                val error = ErrorDetails(
                    status.statusCode.value.toString(),
                    status.statusCode.name,
                    null,
                    jsonStr,
                    null
                )
                // Logged as an identity ErrorOccurred tied to the current game play session.
                // Nothing here calls the callback; that is left to handleLoginResponse.
                Logger.logEvent(
                    ErrorOccurred(
                        null, ErrorType.identity, error,
                        NetflixPlatformProvider.gamePlaySessionId
                    )
                )
            }
        }

        @JvmStatic
        fun handleLoginResponse(loginManager: LoginManager, loginResponse: NestedObjectData?) {
            // A null payload, as when the response had no data, fails with LOGIN_RESPONSE_INVALID.
            if (loginResponse == null) {
                Log.error(StringDecoder3.decode(""), StringDecoder3.decode(""))
                loginManager.notifyFailure(StatusCodes.LOGIN_RESPONSE_INVALID)
                return
            }
            val login = loginResponse?.__typename
            if (login == LoginSuccess.type.name) {
                // login type it's now correct, check profiles
                loginResponse?.onSuccess?.account?.accountFields?.items?.let { profiles ->
                    for (profile in profiles) {
                        val profileGuid: String? = profile.profileFields.id

                        // Every profile must carry an id. The first profile without one ends the
                        // login with PROFILE_DATA_MISSING before any account data is delivered.
                        if (profileGuid == null) {
                            // missing required field
                            val message = StringDecoder3.decode("") + loginResponse
                            Log.error(StringDecoder3.decode(""), message)
                            loginManager.notifyFailure(StatusCodes.PROFILE_DATA_MISSING)
                            return
                        }
                    }
                }

                loginResponse?.onSuccess?.account?.accountFields?.let {
                    // Built from the profile list that was checked above, together with the
                    // account name.
                    val accountData = AccountData(it.items, it.name)
                    Log.debug(
                        StringDecoder3.decode(""),
                        StringDecoder3.decode("") + accountData
                    )
                    Log.debug(
                        StringDecoder3.decode(""),
                        StringDecoder3.decode("") + accountData
                    )
                    // Success is reported straight to the callback rather than through
                    // notifyFailure, so no failure event is logged.
                    loginManager.callback.onResult(accountData, StatusCodes.OK)
                }
            } else if (login == LoginError.type.name) {
                // login type valid, but error occurred
                loginResponse?.onError?.let { loginError ->
                    val status = ErrorStatusMapper.mapReason(
                        loginError.rating,
                        loginError.nullableStringValue
                    )
                    // ErrorStatusMapper turns the rating and the optional string into the status
                    // that is logged here and then passed to notifyFailure. The log line adds the
                    // raw rating value and the payload type name.
                    Log.error(
                        StringDecoder3.decode(""),
                        StringDecoder3.decode("") + loginError.rating.rawValue + StringDecoder3.decode("") + loginResponse?.__typename + StringDecoder3.decode(
                            ""
                        ) + status.statusCode.name
                    )
                    loginManager.notifyFailure(status)
                }
            } else {
                // login type not recognized
                Log.error(
                    StringDecoder3.decode(""), StringDecoder3.decode("") + loginResponse?.__typename
                )
                loginManager.notifyFailure(StatusCodes.LOGIN_RESPONSE_INVALID)
            }
        }
    }

    /**
     * Shared by the failure paths in handleLoginResponse and fetchAccount. It first records a
     * SignedInFailedWithErrors event for password auth with the status code value and name. It
     * then calls onResult with a null account.
     */
    fun notifyFailure(status: Status) {
        Logger.logEvent(
            SignedInFailedWithErrors(
                ErrorDetails(
                    status.statusCode.value.toString(),
                    status.statusCode.name,
                    null,
                    null,
                    null
                ),
                AuthType.password
            )
        )
        callback.onResult(null, status)
    }
    val loginMutation: PlayerMutation
    init {
        // Built once per instance, so each LoginManager carries one fixed set of credentials. Null
        // optional params become absent fields rather than explicit nulls. A clientType of 0 is
        // replaced with 5 before ClientTypes.nameOf turns it into a name for
        // ClientType.safeValueOf.
        loginMutation = PlayerMutation(
            FieldSelection(
                params.email,
                params.password,
                Optional.presentIfNotNull(params.countryCode),
            ),
            OptionalTriple(
                Optional.presentIfNotNull(params.challengeData),
                Optional.presentIfNotNull(params.challengeResponseData),
                Optional.presentIfNotNull(params.flowData)
            ),
            ClientType.safeValueOf(ClientTypes.nameOf(if (params.clientType == 0) 5 else params.clientType))
        )
    }

    fun fetchAccount() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Runs on Dispatchers.IO in a new scope, so fetchAccount returns before the
                // request finishes.
                val scopedResponse = graphQLRepository.execute(loginMutation)
                if (scopedResponse.hasErrors()) {
                    logResponseErrors(this@LoginManager, scopedResponse)
                }
                val data = scopedResponse.data
                // The payload is handled even when errors were logged above, so a response that
                // has errors but also success data can still complete the login.
                handleLoginResponse(this@LoginManager, (data as ObjectWrapperData?)?.nestedObject)
            } catch (e: ApolloException) {
                // Only ApolloException is caught here. A network failure is reported as
                // NETWORK_ERROR, and any other Apollo failure as LOGIN_REQUEST_FAILED.
                var status = StatusCode.LOGIN_REQUEST_FAILED
                Log.error(
                    StringDecoder3.decode(""),
                    StringDecoder3.decode("") + e.localizedMessage
                )
                if (e is ApolloNetworkException) {
                    status = StatusCode.NETWORK_ERROR
                }
                notifyFailure(NetflixStatus(status))
            }
        }
    }

}
