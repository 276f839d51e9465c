/*
 * Records timings and outcomes of Apollo GraphQL calls on performance traces held in a shared
 * TraceRegistry, looked up by a trace key string. handleResponse ends a timing on the trace and
 * then has the registry finish and report it with the operation name and error flags.
 * recordNetworkCall measures the time elapsed since a stored start time and appends a
 * NetworkCallEvent to the trace's tag attributes. addMetadata opens sections on the trace. Each
 * path does nothing when the key is null or no trace is registered under it.
 */
package app.tracing

import app.network.NetworkListener
import app.trace.PerformanceTrace2
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.ApolloResponse
import com.netflix.cl.model.NetworkCallEvent
import com.netflix.mediaclient.Log
import java.util.concurrent.TimeUnit

/**
 * Records Apollo operation timings and results on the traces held by [TraceRegistry].
 */
class ApolloTraceListener(val registry: TraceRegistry = TraceRegistry()) : NetworkListener {

    /**
     * Errors and null data both take the first branch, but the registry gets the two flags
     * separately and picks the status from them.
     */
    override fun handleResponse(apolloCall: ApolloCall<*>, response: ApolloResponse<*>, traceKey: String?) {

        endTrace(traceKey, StringDecoder.decodeString(""))


        val type = apolloCall.operation.name()
        var error: String? = null
        if (response.hasErrors() || response.data == null) {
            // Several errors are joined one message per line; a null error list leaves error null
            // even when data is null.
            error = response.errors?.joinToString(separator = "\n") { it.message }
            registry.finishTrace(traceKey, type, response.hasErrors(), response.data == null, error)
            Log.error(logTag.logTag, StringDecoder.decodeString("") + type + StringDecoder.decodeString(""))
            Log.error(logTag.logTag, "" + error)
            Log.error(logTag.logTag, "" + response.data)
        } else {
            // Data non-null and error null.
            val key = TraceRegistry.ZERO_ID
            registry.finishTrace(traceKey, type, false, false, null)
        }
    }

    fun recordNetworkCall(traceKey: String?, operationName: String) {
        endTrace(traceKey, StringDecoder.decodeString(""))

        // This is how much time this operation took from request to response.
        if (traceKey != null) {
            // The timing is ended before the event is built, so the event records a second
            // measurement taken from the stored start time.
            registry.traces[traceKey]?.let { PerformanceTrace2.endTiming(it, StringDecoder.decodeString("")) }
            val trace = registry.traces[traceKey]
            if (trace != null) {
                val timingKey = StringDecoder.decodeString("") + operationName
                val startTime = trace.startTimes[timingKey]
                if (startTime != null) {
                    // The list is created on first use, so later calls with the same timing key
                    // append to the same list.
                    if (trace.tagAttributes.value.get(timingKey) == null) {
                        trace.tagAttributes.value[timingKey] = ArrayList()
                    }
                    // Elapsed time is in microseconds, so startTime must be too: a start of
                    // 1_000_000 and a clock of 1_500 ms give 1_500_000 - 1_000_000 = 500_000.
                    trace.tagAttributes.value[timingKey]?.add(
                        NetworkCallEvent(
                            TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis()) - startTime,
                            traceKey,
                            startTime
                        )
                    )
                } else {
                    // With no start time recorded for this operation, nothing is added and only a
                    // log line is written.
                    Log.error(PerformanceTrace2.logTag, StringDecoder.decodeString("") + timingKey)
                }
            }
        }

    }

    override fun addMetadata(traceKey: String?, event: String) {
        if (traceKey != null) {
            // Two sections are begun in order, and the second is named after the event.
            registry.traces[traceKey]?.beginSection(StringDecoder.decodeString(""))
            registry.traces[traceKey]?.beginSection(StringDecoder.decodeString("") + event)
        }
    }

    /**
     * Ends the timing named by the marker on the trace registered under traceKey, if any.
     */
    private fun endTrace(traceKey: String?, key_hMM_ss_SSS: String) {
        if(traceKey != null)
            registry.traces[traceKey]?.let { PerformanceTrace2.endTiming(it, key_hMM_ss_SSS) }
    }

    companion object {

        val logTag = NetworkLogTagHolder()

    }

}
