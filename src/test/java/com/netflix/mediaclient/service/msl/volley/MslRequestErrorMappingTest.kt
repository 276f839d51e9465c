/*
 * Checks which StatusCode a VolleyError ends up carrying once it is delivered to a
 * NetflixApolloMslVolleyRequest. statusOf suspends on a continuation that the request's
 * ResponseCallback completes, and passes the error through `b` and then deliverError. The
 * exception that resumes the coroutine is then searched for a StatusCodeError.
 */
package com.netflix.mediaclient.service.msl.volley

import app.http.ResponseCallback
import com.apollographql.apollo3.api.http.HttpMethod
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.netflix.android.volley.NetworkResponse
import com.netflix.android.volley.ServerError
import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The status a GraphQL request's failure reaches Apollo with, as the network dispatcher hands the failure on. */
@RunWith(RobolectricTestRunner::class)
class MslRequestErrorMappingTest {

    /** Fails a GraphQL request the way NetworkDispatcher does (parseNetworkError, then deliverError). */
    private fun statusOf(error: VolleyError): StatusCode {
        val failure = runCatching {
            runBlocking {
                // runBlocking rethrows whatever the continuation is resumed with, and runCatching
                // keeps it. If the request resumed normally, `failure` would be null.
                suspendCancellableCoroutine<HttpResponse> { continuation ->
                    val request = NetflixApolloMslVolleyRequest(HttpRequest.Builder(HttpMethod.Post, "http://127.0.0.1/graphql").build(), ResponseCallback(continuation))
                    request.deliverError(request.b(error))
                }
            }
        }.exceptionOrNull()
        // Walks the cause chain from the top. With a null failure, or no StatusCodeError anywhere
        // in the chain, first() throws and the test fails.
        return generateSequence(failure) { it.cause }.filterIsInstance<StatusCodeError>().first().statusCode
    }

    /**
     * A response with the given status code, an empty body and no headers.
     */
    private fun serverError(status: Int) = ServerError(NetworkResponse(status, ByteArray(0), emptyMap(), false))

    @Test
    fun aTransportFailureIsNamedByItsCauseOrTheCausesCause() {
        assertEquals(StatusCode.SOCKET_TIMEOUT, statusOf(VolleyError(SocketTimeoutException())))
        assertEquals(StatusCode.UNKNOWN_HOST, statusOf(VolleyError(UnknownHostException())))
        // Here the ConnectException sits one level deeper, as the cause of an IOException.
        assertEquals(StatusCode.CONNECTION_FAILED, statusOf(VolleyError(IOException(ConnectException()))))
    }

    @Test
    fun anHttpErrorStatusOf404413Or502HasItsOwnCodeAndAnyOtherIsAServerError() {
        assertEquals(StatusCode.NOT_FOUND, statusOf(serverError(404)))
        assertEquals(StatusCode.REQUEST_TOO_LARGE, statusOf(serverError(413)))
        assertEquals(StatusCode.BAD_GATEWAY, statusOf(serverError(502)))
        // 500 stands for any status other than 404, 413 and 502.
        assertEquals(StatusCode.SERVER_ERROR, statusOf(serverError(500)))
    }
}
