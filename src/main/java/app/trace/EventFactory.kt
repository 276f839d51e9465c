package app.trace

import com.netflix.cl.model.event.discrete.PerformanceTraceReported
import org.json.JSONObject

/** Makes the event a finished performance trace is reported with. */
interface EventFactory {
    fun createEvent(data: JSONObject, sessionId: Long?, timeStamp: Long): PerformanceTraceReported
}
