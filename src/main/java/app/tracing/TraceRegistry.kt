/*
 * Keeps live performance traces in a concurrent map under generated ids. A caller registers a
 * trace, passes the returned id along with its request, and later finishes the trace by that id.
 * finishTrace turns the error flags into a status, records the end of the data access with the
 * app's foreground state, logs the reported event and removes the trace from the map.
 */
package app.tracing

import app.trace.PerformanceTrace2
import com.netflix.cl.Logger
import com.netflix.cl.model.NetflixTraceEventTypeDataAccess
import com.netflix.cl.model.NetflixTraceStatus
import com.netflix.cl.model.NetlixAppState
import com.netflix.mediaclient.service.NetflixPlatformProvider
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ThreadLocalRandom

class TraceRegistry {
    val traces: ConcurrentHashMap<String, PerformanceTrace2> = ConcurrentHashMap<String, PerformanceTrace2>()

    /**
     * register performanceTrace2
     * @param trace
     * @return String TraceID of this trace
     */
    fun registerTrace(trace: PerformanceTrace2): String {
        // Truncating to Int and masking with 4294967295L reads the value as unsigned 32 bits, so a
        // negative Int such as -1 becomes 4294967295.
        val epochSeconds = String.format(Locale.US, StringDecoder.decodeString(""),
            (System.currentTimeMillis() / 1000).toInt().toLong() and 4294967295L)
        val randomInt = String.format(Locale.US, StringDecoder.decodeString(""), ThreadLocalRandom.current().nextInt())
        val longRandom = String.format(Locale.US, StringDecoder.decodeString(""), ThreadLocalRandom.current().nextLong())
        // The id joins three formatted parts; an id that repeats would replace the earlier trace
        // in the map.
        val id = epochSeconds + "" + randomInt + "" + longRandom
        traces[id] = trace
        return id
    }

    /**
     * finish traceToFinish identified by traceKey
     * @param traceKey
     * @param type
     * @param errorOccurred
     * @param isPartial
     * @param errorString
     */
    fun finishTrace(traceKey: String?, type: String, errorOccurred: Boolean, isPartial: Boolean, errorString: String?) {
        if (traceKey == null) {
            return
        }

        val traceToFinish = traces[traceKey]
        // A trace already marked reported is skipped and left in the map.
        if (traceToFinish != null && traceToFinish.reported.get().not()) {
            val status: NetflixTraceStatus

            // Null data gives fail whatever the error flag says; errors with data give
            // partialFail; otherwise success. For example, errorOccurred true with isPartial false
            // gives partialFail.
            status = if (isPartial) {
                NetflixTraceStatus.fail
            } else if (errorOccurred && !isPartial) {
                NetflixTraceStatus.partialFail
            } else {
                NetflixTraceStatus.success
            }
            val platform = NetflixPlatformProvider.getNetflixPlatform()
            val isForeground =
                platform?.agentRegistry?.lifecycleCallbacks?.hasStartedActivities() ?: false
            PerformanceTrace2.endDataAccess(traceToFinish,
                type,
                NetflixTraceEventTypeDataAccess.graphql,
                traceToFinish.tagAttributes.value[StringDecoder.decodeString("") + type],
                status,
                if (isForeground) NetlixAppState.foreground else NetlixAppState.background,
                errorString, false)
            Logger.logEvent(traceToFinish.report(TraceEventFactory(traceKey)))
            // Removal goes by value and takes out one entry that holds this trace instance.
            traces.values.remove(traceToFinish)
        }
    }

    companion object {
        const val ZERO_ID: Int = 0

        init {
            // the log tag holder is created together with this class
            TraceLogTagHolder()
        }
    }
}
