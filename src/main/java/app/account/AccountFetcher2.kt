/*
 * Sends an account mutation through the GraphQL repository with authorization skipped and turns
 * the outcome into an AccountResult2 that pairs optional account data with a status. fetchAccount
 * sends the request and hands the data to handleResponse, which branches on the response's
 * typename to read either the success or the failure shape. buildErrorResult is the shared
 * fallback, both for thrown exceptions and for responses that fit neither branch. Failures are
 * logged and reported as a SignedInFailedWithErrors event with the sso auth type, and every
 * failure result carries null account data.
 */
package app.account

import achievements.graphql.AccountRequest
import achievements.graphql.AccountResponse
import achievements.graphql.NullableStringHolder
import app.graphql.input.ErrorCause
import app.graphql.input.ObjectTypeHolder16
import app.graphql.input.ObjectTypeHolderD
import netflix.lifecycle.FailureStatus
import netflix.lifecycle.StatusCodes
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import events.EventSink

class AccountFetcher2(
    requestValue: String,
    optionalRequestValue: String?,
    private val repository: GraphQLRepository,
    private val eventSink: EventSink
) {
    /**
     * Built once per instance from the constructor values, so repeated fetchAccount calls send the
     * same request.
     */
    private val request = AccountRequest(requestValue, optionalRequestValue)

    suspend fun fetchAccount(): AccountResult2 {
        // Any exception from the mutation, a network failure included, ends the call here with an
        // error result; the second try does the same for failures while reading the response, so
        // no exception escapes fetchAccount.
        val response = try {
            repository.mutate(request, skipAuthorization = true)
        } catch (e: Exception) {
            return buildErrorResult(e)
        }

        return try {
            // dataAssertNoErrors is the Apollo accessor that throws when the response holds
            // GraphQL errors or no data, and the cast throws if the data is another type; both
            // cases end in buildErrorResult.
            handleResponse(response.dataAssertNoErrors as AccountResponse)
        } catch (e: Exception) {
            buildErrorResult(e)
        }
    }

    /**
     * Takes null when a response arrived but matched no known shape; then the error text comes
     * from the status code's name and the stack trace is null.
     */
    fun buildErrorResult(e: Exception?): AccountResult2 {
        Log.error(StringDecoder.decode(""), e?.localizedMessage ?: "", e)
        // Only Apollo network exceptions map to NETWORK_ERROR; every other exception, and null,
        // map to SSO_LOGIN_FAILED.
        val status: FailureStatus = if (e is ApolloNetworkException) {
            NetflixStatus(StatusCode.NETWORK_ERROR)
        } else {
            StatusCodes.SSO_LOGIN_FAILED
        }

        // Without an exception message the code's name is used as the error text, e.g.
        // buildErrorResult(null) reports the name of SSO_LOGIN_FAILED's code.
        val error_details = e?.message ?: status.code.name
        val code = status.code.value.toString()
        val reason = e?.stackTraceToString()
        val details = ErrorDetails(
            error_details,
            code,
            null,
            reason,
            null
        )
        Logger.INSTANCE.logEvent(SignedInFailedWithErrors(details, AuthType.sso))
        return AccountResult2(null, status)
    }

    fun handleResponse(response: AccountResponse): AccountResult2 {

        // The typename decides which inline fragment to read; a null ssoLogin leaves the typename
        // null.
        val holder_type = response.ssoLogin?.__typename

        if (holder_type == ObjectTypeHolder16.objectType.name) {
            val data = response.ssoLogin?.onNGPSSOLoginSuccess
            // If the typename matches but this fragment is null, control falls through to
            // buildErrorResult(null) at the end.
            if (data != null) {
                val fields = data.accountRecord.accountFields
                val accountId = fields.name
                val list = fields.items

                // The account fields' name becomes the account id and their items the list passed
                // to AccountData.
                val accountData = AccountData(list, accountId)
                Log.info(StringDecoder.decode(""), StringDecoder.decode("") + accountData)
                return AccountResult2(accountData, StatusCodes.OK)
            }
        } else if (holder_type == ObjectTypeHolderD.type.name) {
            val data = response.ssoLogin?.onNGPSSOLoginFailure
            if (data != null) {
                // The server's cause is mapped to a status that may carry its localized message;
                // the same status is logged, put in the event and returned, so the caller sees the
                // code the event reports.
                val statusClass = buildStatus(data.cause, data.localizedString)
                val tag = StringDecoder.decode("")
                Log.warn(
                    tag,
                    StringDecoder.decode("") + data.cause.rawValue + StringDecoder.decode("") + statusClass
                )
                Logger.INSTANCE.logEvent(
                    SignedInFailedWithErrors(
                        ErrorDetails(data.cause.name, statusClass.code.value.toString(), null, null, null),
                        AuthType.sso
                    )
                )
                return AccountResult2(null, statusClass)
            }
        } else {
            // Unrecognized typenames are only logged here; the result comes from the shared
            // fallback below, which also logs the sign-in failure event.
            val tag = StringDecoder.decode("")
            Log.warn(
                tag,
                StringDecoder.decode("") + response.ssoLogin?.__typename
            )
        }

        // Reached for unknown typenames and for a matched typename whose fragment is null.
        return buildErrorResult(null)
    }

    companion object {
        // Maps the failure cause (by ordinal) to a status, carrying the server's localized message if present
        private fun buildStatus(cause: ErrorCause, localizedMessage: NullableStringHolder?): NetflixStatus {
            // The first three ordinals get their own codes: 0 gives SSO_FAILURE_CAUSE_FIRST, 1
            // gives SECOND, 2 gives THIRD, and any other ordinal gives SSO_FAILURE_OTHER, so
            // reordering ErrorCause entries changes the mapping.
            val ordinal = cause.ordinal
            val status = if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) NetflixStatus(StatusCode.SSO_FAILURE_OTHER) else NetflixStatus(StatusCode.SSO_FAILURE_CAUSE_THIRD)
                } else {
                    NetflixStatus(StatusCode.SSO_FAILURE_CAUSE_SECOND)
                }
            } else {
                NetflixStatus(StatusCode.SSO_FAILURE_CAUSE_FIRST)
            }
            // Both the holder and its value must be non-null; only then is the message copied and
            // the status marked recoverable, otherwise the status keeps the flags NetflixStatus
            // gave it.
            if (localizedMessage != null) {
                val message = localizedMessage.value
                if (message != null) {
                    status.message = message
                    status.recoverable = true
                }
            }
            return status
        }
    }
}
