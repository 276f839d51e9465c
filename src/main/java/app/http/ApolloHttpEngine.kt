/*
 * Adapts Apollo's HttpEngine to a Volley request queue. Each execute suspends and wraps the
 * request with a ResponseCallback that resumes the coroutine. It then enqueues the request on the
 * DataSource, which must be a VolleyRequestAgent or the cast throws.
 */
package app.http

import app.volley.DataSource
import app.volley.VolleyRequestAgent
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpEngine
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest
import java.io.IOException
import kotlinx.coroutines.suspendCancellableCoroutine

class ApolloHttpEngine(val clientOptions: DataSource) : HttpEngine {
    override suspend fun execute(request: HttpRequest): HttpResponse {
        return suspendCancellableCoroutine { continuation ->
            val responseListener = ResponseCallback(continuation)
            val netflixGraphQLHttpRequest = NetflixApolloMslVolleyRequest(request, responseListener)
            // If enqueueing is refused, the callback fails the call at once with an IOException,
            // which reaches the caller as an ApolloNetworkException.
            if (!(clientOptions as VolleyRequestAgent).enqueueRequest(netflixGraphQLHttpRequest)) {
                responseListener.onFailure(IOException(failureMessage))
            }
            // Cancelling the coroutine hands the queued request to RequestCanceller.
            continuation.invokeOnCancellation(RequestCanceller(netflixGraphQLHttpRequest)::invoke)
        }
    }

    override fun dispose() {}

    companion object {
        private lateinit var failureMessage: String

        init {
            initStrings()
        }

        private fun initStrings() {
            failureMessage = ResponseCallback.decryptString("")
        }
    }
}
