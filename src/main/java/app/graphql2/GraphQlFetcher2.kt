/*
 * Looks up one slot by repository key through a UserAgent's GraphQL repository and turns the reply
 * into a ResultInfo. execute sends a KeyedQuery tagged with requestToken and hands the reply to
 * processInstanceState, which chooses success, not-found or error by the reply's typename. Query
 * exceptions are turned into a status, logged and returned through failure rather than rethrown.
 */
package app.graphql2

import app.zenvadex.ZenvaDexClient
import app.zenvadex.ZenvaDexEventLogger
import zenvadex.ZenvaDexCodec
import com.netflix.mediaclient.service.user.UserAgent
import achievements.graphql.ConditionalItemData
import achievements.graphql.KeyedQuery
import app.zenvadex.model.SessionState
import types.ErrorResponse
import types.SlotFound
import types.SlotNotFound

class GraphQlFetcher2(
    val instanceRepository: String,
    val instances: UserAgent,
    val requestToken: String,
    val rateLimiter: ZenvaDexClient
) {

    /**
     * Error results carry instanceRepository and requestToken, with null passed between the status
     * and the message.
     */
    fun failure(status: SessionState, message: String?): ResultInfo {
        return ZenvaDexCodec.errorResult(instanceRepository, requestToken, status, null, message)
    }

    // Maps the response's typename to a result.
    fun processInstanceState(response: ConditionalItemData?): ResultInfo {
        // A missing reply counts as UNEXPECTED_RESPONSE, not NOT_FOUND; this includes a query
        // whose data or result came back null.
        if (response == null) {
            return failure(SessionState.UNEXPECTED_RESPONSE, null)
        }
        return when (response.instanceState) {
            // Every nested field is read with safe calls, so a success reply that lacks slot data
            // still gives SUCCESS, with a null label, data or value.
            SlotFound.type.name -> ResultInfo(
                SessionState.SUCCESS,
                instanceRepository,
                response.onSuccess?.slot?.slotData?.label,
                response.onSuccess?.slot?.slotData?.encodedData?.base64Data,
                null,
                requestToken,
                response.onSuccess?.slot?.slotData?.value?.toString()
            )

            SlotNotFound.type.name -> failure(SessionState.NOT_FOUND, null)

            ErrorResponse.type.name -> failure(SessionState.ERROR, response.onError?.text)

            else -> failure(SessionState.UNEXPECTED_RESPONSE, null)
        }
    }

    suspend fun execute(): ResultInfo {
        val request = KeyedQuery(instanceRepository)

        return try {
            val result = instances
                .getGraphQLRepository()
                .query(request, requestId = requestToken)
                .data
                ?.result

            processInstanceState(result)
        } catch (error: Exception) {
            val errorCode = ZenvaDexCodec.statusOf(error)
            // rateLimiter must also be a ZenvaDexEventLogger; otherwise this cast throws inside
            // the catch block and the exception leaves execute.
            ZenvaDexCodec.logError(error.message, errorCode, (rateLimiter as ZenvaDexEventLogger).getSessionId(), error)
            failure(errorCode, error.message)
        }
    }

    companion object {
        @JvmField
        var decodeTable: CharArray? = null

        // Decodes a string by XOR with a generated key table.
        @JvmStatic
        fun decode(encoded: String): String {
            // The table is built on the first call and reused afterwards. Each entry lies in 0..62
            // because k is reduced modulo 63 from non-negative terms.
            if (decodeTable == null) {
                val table = CharArray(32767)
                decodeTable = table
                var k = 3
                for (i in 0 until 32767) {
                    k = (k + (k xor i) + 11) % 63
                    table[i] = k.toChar()
                }
            }
            val result = CharArray(encoded.length)
            val source = encoded.toCharArray()
            for (i in encoded.indices) {
                // result starts as zero chars, so XOR with it changes nothing. Each output char is
                // the input char XOR the table entry at the same index.
                result[i] = (result[i].code xor source[i].code xor decodeTable!![i].code).toChar()
            }
            return String(result)
        }
    }
}
