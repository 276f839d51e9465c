/*
 * Runs a slot-progress GraphQL query through the user agent's repository and turns the typed union
 * reply into a ResultInfo. fetch does not rethrow an Exception: it classifies the failure with
 * ZenvaDexCodec.statusOf, logs it with the session id and returns an error result. mapItem chooses
 * the outcome from the reply's typename, and toResult builds each error result from this fetcher's
 * endpoint and operationName.
 */
package app.graphql2

import achievements.graphql.SlotProgressQuery
import achievements.graphql.ItemWrapper
import achievements.graphql.SlotProgressResult
import app.zenvadex.ZenvaDexClient
import app.zenvadex.ZenvaDexEventLogger
import app.zenvadex.model.SessionState
import app.graphql.input.DeleteSlotSuccessType
import app.graphql.input.SlotConflictErrorType
import app.graphql.input.SlotErrorType
import app.graphql.input.ValidationErrorType
import zenvadex.ZenvaDexCodec
import com.apollographql.apollo3.api.ApolloResponse
import com.netflix.mediaclient.service.user.UserAgent

class GraphQlFetcher(val endpoint: String, val token: String?, val operationName: String, val userAgent: UserAgent, val queryId: String, val errorReporter: ZenvaDexClient) {

    companion object {
        lateinit var aParamName: String
        lateinit var cParamName: String
        lateinit var eParamName: String
        lateinit var errorReporterParam: String
        lateinit var illegalStateMessage: String
        lateinit var userAgentParam: String

        init {
            GraphQlFetcher.init(false)
        }

        fun init(init: Boolean) {
            if (init) {
                init(false)
            }
            errorReporterParam = GraphQlFetcher2.decode("")
            cParamName = GraphQlFetcher2.decode("")
            aParamName = GraphQlFetcher2.decode("")
            userAgentParam = GraphQlFetcher2.decode("")
            eParamName = GraphQlFetcher2.decode("")
            illegalStateMessage = GraphQlFetcher2.decode("")
        }
    }

    /**
     * The fourth argument to errorResult is always null here, and message may be null as well.
     */
    fun toResult(sessionState: SessionState, message: String?): ResultInfo {
        return ZenvaDexCodec.errorResult(endpoint, operationName, sessionState, null, message)
    }

    suspend fun fetch(): ResultInfo {
        return try {
            val slotProgressQuery = SlotProgressQuery(endpoint, token)
            val repo = userAgent.graphQLRepository
            val resp = repo.query(slotProgressQuery, null, queryId, false, operationName)
            // A response without data, or data without slotProgress, reaches mapItem as null and
            // yields GENERIC_ERROR.
            val data = (resp as ApolloResponse<*>).data as ItemWrapper?
            mapItem(data?.slotProgress)
        } catch (exc: Exception) {
            val state = ZenvaDexCodec.statusOf(exc)
            // This cast requires errorReporter to be a ZenvaDexEventLogger; if it is not, the
            // ClassCastException is thrown inside the catch block and escapes fetch.
            ZenvaDexCodec.logError(exc.message, state, (errorReporter as ZenvaDexEventLogger).getSessionId(), exc)
            toResult(state, exc.message)
        }
    }

    private fun mapItem(result: SlotProgressResult?): ResultInfo {
        if (result == null) {
            return toResult(SessionState.GENERIC_ERROR, null)
        }
        val type = result.typename
        // typename is compared with each generated type's name in turn, and anything that matches
        // none of them becomes GENERIC_ERROR.
        return when {
            type == DeleteSlotSuccessType.type.name -> {
                // A success without an identifier falls back to the endpoint, so identifier is
                // never null.
                ResultInfo(SessionState.SUCCESS, result.deleteSlotSuccess?.identifier ?: endpoint, result.deleteSlotSuccess?.subtype, null, null, operationName, null)
            }
            type == SlotConflictErrorType.type.name -> {
                // Each snapshot field is read null-safely, so a conflict with no currentSnapshot
                // still yields CONFLICT, with null subtype, detail and source.
                ResultInfo(SessionState.CONFLICT, endpoint, result.slotConflictError?.currentSnapshot?.encodedFragment?.label, result.slotConflictError?.currentSnapshot?.encodedFragment?.encodedData?.base64Data, null, operationName, result.slotConflictError?.currentSnapshot?.encodedFragment?.value?.toString())
            }
            type == SlotErrorType.type.name -> {
                toResult(SessionState.SLOT_ERROR, null)
            }
            type == ValidationErrorType.type.name -> {
                toResult(SessionState.VALIDATION_ERROR, result.validationError?.message)
            }
            else -> toResult(SessionState.GENERIC_ERROR, null)
        }
    }
}
