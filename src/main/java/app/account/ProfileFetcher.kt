/*
 * Fetches a game profile over GraphQL and returns a ProfileStatusResult that holds either profile
 * data or a failure status. fetchProfile sends the query built at construction and passes the
 * payload to parseResponse, which branches on the payload's type name. Every failure path, caught
 * exceptions included, goes through failureResult, which logs an error event before it builds the
 * result. Server-reported failure types get their status from StatusMapper2.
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
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import graphql.GameProfileQuery
import achievements.graphql.OptionalPayloadHolder
import app.graphql.input.GameErrorType
import input.ProfileFailureTypeHolder
import input.ProfileTypeHolder
import netflix.lifecycle.FailureStatus
import netflix.lifecycle.StatusCodes

class ProfileFetcher(
    val gamePlaySessionId: String,
    userPlayerId: String?,
    graphQlRepository: GraphQLRepository
) {
    val graphQlRepository: GraphQLRepository = graphQlRepository
    /**
     * Built once, so each fetchProfile call resends the same variables; a null userPlayerId is
     * sent as an empty string.
     */
    val query = GameProfileQuery(
        gamePlaySessionId,
        userPlayerId ?: "",
        NetflixPlatformProvider.getGamePlaySessionId()
    )

    /**
     * Any Exception from the request, the payload access or the cast is caught and returned as a
     * failure result.
     */
    suspend fun fetchProfile(): ProfileStatusResult {
        try {
            val response =
                graphQlRepository.query(query, accountId = gamePlaySessionId)

            // The cast throws if the data is another type, and the catch below turns that into
            // INTERNAL_ERROR.
            return parseResponse(data = response.dataAssertNoErrors as OptionalPayloadHolder)
        } catch (exception: Exception) {
            exception.printStackTrace()
            Log.error(
                ResultContinuation.decode(""),
                Unit.toString()
            )

            // Only ApolloNetworkException maps to NETWORK_ERROR; anything else, a failed cast
            // included, maps to INTERNAL_ERROR.
            val code =
                if (exception is ApolloNetworkException) StatusCode.NETWORK_ERROR else StatusCode.INTERNAL_ERROR
            val status = NetflixStatus(code)
            return failureResult(status)
        }
    }

    companion object {
        @JvmStatic
        fun failureResult(failure: FailureStatus): ProfileStatusResult {
            Logger.logEvent(
                ErrorOccurred(
                    null,
                    ErrorType.profile,
                    ErrorDetails(
                        failure.statusCode.value.toString(),
                        failure.statusCode.name,
                        null,
                        null,
                        null
                    ),
                    NetflixPlatformProvider.getGamePlaySessionId()
                )
            )

            // The message is passed on only when the status asks for it to be shown.
            return ProfileStatusResult(
                localizedMessage = if (failure.shouldShowMessage()) failure.message else null,
                profileInfo = null,
                status = failure
            )
        }

        @JvmStatic
        fun parseResponse(data: OptionalPayloadHolder): ProfileStatusResult {
            // 尝试获取__typename字段的值
            val typename: String? = data.profileSwitch?.typename
            // 如果__typename等于ProfileSwitchSuccess
            if (typename == ProfileTypeHolder.type.name) {
                // 获取ProfileSwitchSuccess对象
                val success = data.profileSwitch!!.onProfileSwitchSuccess

                // 如果ProfileSwitchSuccess对象不为空
                if (success != null) {
                    // 获取NgpAuthenticatedUser对象
                    val user = success.ngpAuthenticatedUser
                    // 如果NgpAuthenticatedUser对象不为空，并且它的playerId属性不为空且长度大于0
                    if (user != null && user.value.length > 0) {
                        // 构建ProfileStatusResult对象并返回
                        return ProfileStatusResult(
                            status = StatusCodes.SUCCESS,
                            profileInfo = ProfileInfo(
                                gamerProfileId = success.ngpProfile.text,
                                accessToken = success.accessToken.token,
                                playerId = user.value
                            ),
                            localizedMessage = null
                        )
                    }

                    // 否则创建错误状态
                    Log.error(
                        ResultContinuation.decode(""),
                        "${ResultContinuation.decode("")}${StatusCodes.MISSING_PLAYER_ID}"
                    )
                    // Example: a success payload whose player id is "" ends here.
                    return failureResult(StatusCodes.MISSING_PLAYER_ID)
                }
            } else if (typename == ProfileFailureTypeHolder.type.name) {
                // 如果__typename等于ProfileSwitchFailure
                // 获取ProfileSwitchFailure对象
                val failure = data.profileSwitch!!.onProfileSwitchFailure

                // 如果ProfileSwitchFailure对象不为空
                if (failure != null) {
                    // 创建错误状态
                    Log.error(
                        ResultContinuation.decode(""),
                        "${ResultContinuation.decode("")}${failure.type}${ResultContinuation.decode("")}${ProfileFailureTypeHolder.type.name}"
                    )
                    // When the source has a message, fromErrorType makes it the status message.
                    return failureResult(
                        StatusMapper2.fromErrorType(
                            errorType = failure.type,
                            errorSource = failure.source
                        )
                    )
                }
            }

            // 如果上面的条件都不满足，则创建内部错误状态
            Log.error(
                ResultContinuation.decode(""),
                "${ResultContinuation.decode("")}${data.profileSwitch?.typename}"
            )
            // The status code comes from the ordinal of GameErrorType.INTERNAL_ERROR in
            // fromErrorType's table.
            return failureResult(
                StatusMapper2.fromErrorType(
                    errorType = GameErrorType.INTERNAL_ERROR,
                    errorSource = null
                )
            )
        }
    }
}
