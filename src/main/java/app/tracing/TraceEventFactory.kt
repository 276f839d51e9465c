/*
 * Builds the event sent when a trace is reported. It wraps the trace's JSON data and timestamp
 * with the trace id given at construction, and the session id argument is not passed on. The
 * companion sets a message string from the decoder when it first loads.
 */
package app.tracing

import app.trace.EventFactory
import com.netflix.cl.model.event.discrete.DataPerformanceTraceReported
import org.json.JSONObject

class TraceEventFactory(
    private val traceId: String
) : EventFactory {
    override fun createEvent(
        data: JSONObject,
        sessionId: Long?,
        timeStamp: Long
    ): DataPerformanceTraceReported {
        return DataPerformanceTraceReported(
            traceId,
            data,
            null,
            timeStamp
        )
    }

    companion object {
        var nullCheckMessage = ""

        init {
            initNullCheckMessage(false)
        }

        @kotlin.jvm.JvmStatic
        fun initNullCheckMessage(isInteractive: Boolean) {
            if (isInteractive) {
                initNullCheckMessage(false)
            }
            nullCheckMessage = StringDecoder.decodeString("")
        }
    }
}
