/*
 * Bridges Volley callbacks back into a suspended coroutine. A failure resumes it with an
 * ApolloNetworkException wrapping the IOException, and a response resumes it with an Apollo
 * HttpResponse built from status, headers and body. The companion decodes its messages on load
 * with its own key table and also decodes ApolloHttpEngine's message.
 */
package app.http

import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest
import java.io.IOException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okio.BufferedSource

class ResponseCallback(private val continuation: CancellableContinuation<HttpResponse>) :
    NetflixApolloMslVolleyRequest.ResponseListener {
    override fun onFailure(ex: IOException) {
        continuation.resumeWithException(ApolloNetworkException(networkErrorMessage, ex))
    }

    override fun onResponse(
        statusCode: Int,
        headers: List<HttpHeader>,
        bodySource: BufferedSource
    ) {
        // The body parameter is non-null in Kotlin, so the null branch only matters if a Java
        // caller passes null. It then fails the coroutine with a NullPointerException naming the
        // status code.
        val result = if (bodySource != null) {
            Result.success(
                HttpResponse.Builder(statusCode)
                    .body(bodySource)
                    .addHeaders(headers)
                    .build()
            )
        } else {
            Result.failure(
                NullPointerException("$statusPrefix$statusCode")
            )
        }
        // resumeWith either makes execute return the HttpResponse or makes it throw the failure
        // held in the Result.
        continuation.resumeWith(result)
    }

    companion object {
        private lateinit var networkErrorMessage: String
        private lateinit var statusPrefix: String
        private var keyTable: CharArray? = null

        init {
            initStrings()
        }

        // Decodes an obfuscated string by XOR-ing each char with a generated key table.
        fun decryptString(encryptedString: String): String {
            if (keyTable == null) {
                keyTable = CharArray(0x07FFF)
                var edi = 0x3
                for (i in 0..0x07FFE) {
                    // Uses the same scheme as StringDecoder but with 0x2A in place of 0x39, so the
                    // two tables differ. A string encoded for one class decodes correctly only
                    // with that class's function.
                    edi = (edi xor i) + (edi + 0x2A)
                    edi %= 0x3F
                    keyTable!![i] = edi.toChar()
                }
            }
            val cstrTable = CharArray(encryptedString.length)
            val eString = encryptedString.toCharArray()
            for (j in eString.indices) {
                val eChar = eString[j]
                val keyChar = keyTable!![j]
                val cstrChar = cstrTable[j]
                cstrTable[j] = cstrChar + (eChar.code xor keyChar.code)
            }
            return cstrTable.concatToString()
        }

        private fun initStrings() {
            networkErrorMessage = decryptString("")
            statusPrefix = decryptString("")
        }
    }
}
