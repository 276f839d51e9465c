/*
 * Times each Apollo HTTP request on the trace named by a request header. A section is begun before
 * the request goes down the chain. After the response returns, that timing is ended with the trace
 * id attached as JSON and a new section is begun. Requests without the header, or whose id has no
 * registered trace, pass through with no trace changes.
 */
package app.tracing

import app.network.NetworkListener
import app.trace.PerformanceTrace2
import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpInterceptor
import com.apollographql.apollo3.network.http.HttpInterceptorChain
import org.json.JSONObject

/**
 * Apollo HTTP interceptor that marks request timings on the trace named by a request header.
 */
class TraceHttpInterceptor(tracer: ApolloTraceListener) : HttpInterceptor {
    /**
     * The field is typed as NetworkListener, so each use casts it back to ApolloTraceListener to
     * reach the registry. The constructor accepts only that type, so the cast holds.
     */
    val tracer: NetworkListener

    init {
        this.tracer = tracer
    }

    override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
        // The first header whose destructured name matches supplies the trace id.
        val traceId = request.headers.firstOrNull { (name): HttpHeader -> name == StringDecoder.decodeString("") }?.value
        if (traceId != null) {
            (tracer as ApolloTraceListener).registry.traces[traceId]?.beginSection(StringDecoder.decodeString(""))
        }
        // An exception from proceed propagates from here and skips the end-timing step below.
        val response = chain.proceed(request)

        if (traceId != null) {
            (tracer as ApolloTraceListener).registry.traces[traceId]?.let {
                PerformanceTrace2.endTiming(it, StringDecoder.decodeString(""), JSONObject().apply {
                    this.put(StringDecoder.decodeString(""), traceId)
                })
            }
            (tracer as ApolloTraceListener).registry.traces[traceId]?.beginSection(StringDecoder.decodeString(""))
        }

        return response
    }

    companion object {
        init {
            // the decoder's log tag base is created together with this class
            StringDecoder()
        }
    }
}
