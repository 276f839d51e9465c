/*
 * Saves a slot by sending a SaveSlotMutation, then maps the outcome's typename to a ResultInfo.
 * Saved and conflict replies carry slot fields; invalid, rejected, forbidden, error and
 * unrecognized replies become failures. Failures are keyed by execId, which is also passed to
 * mutate. Exceptions are logged and returned as failures, the same way the query fetchers handle
 * them.
 */
package app.graphql2

import app.zenvadex.ZenvaDexClient
import app.zenvadex.ZenvaDexEventLogger
import zenvadex.ZenvaDexCodec
import com.netflix.mediaclient.service.user.UserAgent
import achievements.graphql.SaveSlotMutation
import achievements.graphql.StringWithOptionalData
import app.zenvadex.model.SessionState
import types.ErrorResponse
import types.InvalidSave
import types.SaveForbidden
import types.SaveRejected
import types.SlotConflict
import types.SlotSaved

class GraphQlSearchFetcher(
    val instanceRepository: String,
    val hostSource: String?,
    val requestToken: String,
    val execId: String,
    val instances: UserAgent,
    val sourceRegion: String,
    val rateLimiter: ZenvaDexClient
) {

    fun failure(status: SessionState, message: String?): ResultInfo {
        return ZenvaDexCodec.errorResult(instanceRepository, execId, status, null, message)
    }

    // Maps the response's typename to a result.
    fun handleInstance(instance: StringWithOptionalData?): ResultInfo {
        if (instance == null) {
            return failure(SessionState.UNEXPECTED_RESPONSE, null)
        }
        return when (instance.instanceState) {
            SlotSaved.type.name -> ResultInfo(
                SessionState.SUCCESS,
                instanceRepository,
                instance.onSuccess?.result?.slot?.fields?.name,
                requestToken,
                null,
                execId,
                instance.onSuccess?.result?.slot?.fields?.value.toString()
            )

            // A conflict is not routed through failure. It returns the stored slot's label,
            // encoded data and value, with execId as its identifier.
            SlotConflict.type.name -> ResultInfo(
                SessionState.CONFLICT,
                instanceRepository,
                instance.onConflict?.result?.slotData?.label,
                instance.onConflict?.result?.slotData?.encodedData?.base64Data,
                null,
                execId,
                instance.onConflict?.result?.slotData?.value?.toString()
            )

            InvalidSave.type.name -> failure(SessionState.INVALID, null)

            SaveRejected.type.name -> failure(SessionState.REJECTED, null)

            SaveForbidden.type.name -> failure(SessionState.FORBIDDEN, null)

            ErrorResponse.type.name -> failure(SessionState.ERROR, instance.onError?.message)

            else -> failure(SessionState.UNEXPECTED_RESPONSE, null)
        }
    }

    suspend fun execute(): ResultInfo {
        // The mutation is built inside try, including the checksum of requestToken. An exception
        // from ZenvaDexCodec.checksum therefore also ends as a logged failure.
        return try {
            val request = SaveSlotMutation(
                instanceRepository,
                hostSource,
                requestToken,
                ZenvaDexCodec.checksum(requestToken)
            )
            val queryResult = instances
                .getGraphQLRepository()
                .mutate(request, null, sourceRegion, false, execId)
                .data
                ?.outcome

            // When data or outcome is null, handleInstance receives null and returns
            // UNEXPECTED_RESPONSE.
            handleInstance(queryResult)
        } catch (error: Exception) {
            val errorCode = ZenvaDexCodec.statusOf(error)
            ZenvaDexCodec.logError(error.message, errorCode, (rateLimiter as ZenvaDexEventLogger).getSessionId(), error)
            failure(errorCode, error.message)
        }
    }
}
