/*
 * Fetches the progress slots through a UserAgent's GraphQL repository and reduces them to a
 * ListResult of slot client ids. Query exceptions become a status from ZenvaDexCodec, are logged
 * with the session id and give an empty list.
 */
package app.graphql2

import app.zenvadex.ZenvaDexClient
import app.zenvadex.ZenvaDexEventLogger
import zenvadex.ZenvaDexCodec
import com.netflix.mediaclient.service.user.UserAgent
import achievements.graphql.ProgressSlot
import graphql.ProgressSlotsQuery
import app.zenvadex.model.SessionState

class GraphQlListFetcher(
    val hostSource: UserAgent,
    val requestToken: String,
    val rateLimiter: ZenvaDexClient
) {

    companion object {
        @JvmStatic
        fun mapList(instances: List<ProgressSlot>?): ListResult {
            return ListResult(
                status = when {
                    // A non-null list is SUCCESS, even when it is empty. A missing list gives
                    // UNEXPECTED_RESPONSE with no items. Three slots give their three slotClientId
                    // values, in order.
                    instances != null -> SessionState.SUCCESS
                    else -> SessionState.UNEXPECTED_RESPONSE
                },
                items = instances
                    ?.map { it.slotClientId }
                    ?: emptyList()
            )
        }
    }

    suspend fun execute(): ListResult {
        val request = ProgressSlotsQuery()

        return try {
            val result = hostSource
                .getGraphQLRepository()
                .query(request, requestId = requestToken)
                .data
                ?.ngpProgress_slots
            mapList(result)
        } catch (error: Exception) {
            val errorCode = ZenvaDexCodec.statusOf(error)
            ZenvaDexCodec.logError(error.message, errorCode, (rateLimiter as ZenvaDexEventLogger).getSessionId(), error)
            ListResult(errorCode, emptyList())
        }
    }
}
