package app.trace

import android.os.Build
import android.os.Trace
import app.logging.LogTagHolder
import com.netflix.cl.model.AppView
import com.netflix.cl.model.Data
import com.netflix.cl.model.DataAccessEvent
import com.netflix.cl.model.DataAccessEventArgs
import com.netflix.cl.model.NetflixTraceCategory
import com.netflix.cl.model.NetflixTraceEventTypeDataAccess
import com.netflix.cl.model.NetflixTraceEventTypeSample
import com.netflix.cl.model.NetflixTraceEventTypeTiming
import com.netflix.cl.model.NetflixTraceStatus
import com.netflix.cl.model.NetlixAppState
import com.netflix.cl.model.NetworkCallEvent
import com.netflix.cl.model.SampleEvent
import com.netflix.cl.model.SampleEventArgs
import com.netflix.cl.model.SummaryStatistics
import com.netflix.cl.model.TimingEvent
import com.netflix.cl.model.TimingEventArgs
import com.netflix.cl.model.TraceEventFormatTypeX
import com.netflix.cl.model.event.discrete.PerformanceTraceReported
import com.netflix.mediaclient.Log
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Collects finished trace events for one session. beginSection stamps a start time under an id.
 * One of the companion end functions later looks that id up, measures the elapsed time and appends
 * an event. report or toString then wraps all collected events in a PerformanceTraceReported
 * payload, and with strictMode on, report may run only once.
 */
@Suppress("unused")
class PerformanceTrace2(
    private val sessionId: Long = 0L,
    private val parentId: Long? = null,
    private val strictMode: Boolean = true,
) {
    /**
     * Finished events, kept in the order their end call added them; nothing here removes them, so
     * a second report serializes the same events again.
     */
    private val events = ConcurrentLinkedQueue<Data>()

    /**
     * Start times in microseconds since the epoch, keyed by section id; they keep only millisecond
     * precision because they come from currentTimeMillis.
     */
    val startTimes = ConcurrentHashMap<String, Long>()
    val tagAttributes: Lazy<ConcurrentHashMap<String, ArrayList<NetworkCallEvent>>> = lazy { ConcurrentHashMap() }
    /**
     * Numeric, summary and list attributes are keyed by section id and only read in this class;
     * reading value on these lazies creates the empty map on first access.
     */
    private val numericAttributes: Lazy<ConcurrentHashMap<String, JSONObject>> = lazy { ConcurrentHashMap() }
    private val summaries: Lazy<ConcurrentHashMap<String, Map<String, SummaryStatistics>>> = lazy { ConcurrentHashMap() }
    private val listAttributes: Lazy<ConcurrentHashMap<String, Map<String, Iterable<Any>>>> = lazy { ConcurrentHashMap() }

    companion object : LogTagHolder() {

        @JvmStatic
        fun endTiming(performanceTrace: PerformanceTrace2,
                      id: String,
                      extraParams: JSONObject? = null,
                      category: NetflixTraceCategory = NetflixTraceCategory.device,
                      status: NetflixTraceStatus = NetflixTraceStatus.success) {
            // A missing start means beginSection was not called for this id on this trace; the
            // error is logged and no event is added.
            val begin = performanceTrace.startTimes[id]
            if (begin != null) {
                if (isTraceEnabled())
                    // The cookie is the start time truncated to Int, the same expression
                    // beginSection used, so the begin and end async sections pair up.
                    Trace.endAsyncSection(id, begin.toInt())
                val start = begin
                val end = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis())
                // For example, a start at 1,000 ms is stored as 1,000,000 µs and an end at 1,250
                // ms becomes 1,250,000 µs, giving a duration of 250,000 µs.
                val duration = end - start
                val trace = TimingEvent(
                    TimingEventArgs(
                        null,
                        null,
                        null,
                        null,
                        status,
                        extraParams,
                    ),
                    duration,
                    category,
                    id,
                    TraceEventFormatTypeX.X,
                    NetflixTraceEventTypeTiming.timing,
                    start,
                )
                performanceTrace.events.add(trace)
            } else
                Log.error(logTag, StringDecoder.decode("") + id)
        }

        /**
         * Ends the single sample section whose id is fixed inside this function, so the matching
         * beginSection must use that same id; attributes stored under it are folded into one
         * SampleEvent.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun endSample(performanceTrace: PerformanceTrace2,
                      appState: NetlixAppState,
                      view: AppView,
                      extraParams: JSONObject) {
            val id: String = StringDecoder.decode("")
            val category = NetflixTraceCategory.device
            val trackName = id

            val status = NetflixTraceStatus.success
            val begin = performanceTrace.startTimes[id]

            if (begin != null) {
                if (isTraceEnabled())
                    Trace.endAsyncSection(id, begin.toInt())
                val start = begin
                val end = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis())
                val duration = end - start
                val summaries = performanceTrace.numericAttributes.value[id]
                // every numeric attribute has to hold a number
                summaries?.keys()?.forEach { key ->
                    try {
                        // getDouble throws for values that cannot be read as a number; the failure
                        // is rethrown as IllegalStateException naming the key, and no event is
                        // added.
                        summaries.getDouble(key)
                    } catch (e: JSONException) {
                        throw IllegalStateException(StringDecoder.decode("") + key, e)
                    }
                }
                val listAttributeOfLists = performanceTrace.listAttributes.value[id]
                // An absent or empty map leaves this field null rather than sending an empty
                // object; each entry becomes a JSONArray under its own key.
                val listAttributeJSONObject =
                    if (listAttributeOfLists != null && listAttributeOfLists.isNotEmpty()) {
                        JSONObject().apply {
                            listAttributeOfLists.forEach { entry ->
                                val k = entry.key
                                val v = entry.value

                                // any element present in these lists fails the cast
                                val mapped = v.map { throw ClassCastException() }
                                put(k, JSONArray(mapped))
                            }
                        }
                    } else null
                val summariesV1 = performanceTrace.summaries.value[id]
                val summariesJSON =
                    if (summariesV1 != null && summariesV1.isNotEmpty())
                        JSONObject().apply {
                            // Each SummaryStatistics is serialized under its own name; as with
                            // list attributes, an absent or empty map gives null.
                            summariesV1.forEach { put(it.key, it.value.toJSONObject()) }
                        }
                    else null
                // This is the same entry validated above; when it is absent an empty JSONObject is
                // sent, because this argument always gets a non-null value.
                val numericAttributesV1 = performanceTrace.numericAttributes.value[id]

                performanceTrace.events.add(SampleEvent(
                    SampleEventArgs(
                        appState,
                        listAttributeJSONObject,
                        null,
                        summariesJSON,
                        null,
                        numericAttributesV1 ?: JSONObject(),
                        view,
                        status,
                        extraParams,
                    ),
                    duration,
                    category,
                    trackName,
                    TraceEventFormatTypeX.X,
                    NetflixTraceEventTypeSample.sample,
                    start,
                ))
            } else {
                Log.error(logTag, StringDecoder.decode(""))
            }
        }

        /**
         * Ends a data access section under the caller's id; a null list of network calls is sent
         * as an empty array.
         */
        @JvmStatic
        fun endDataAccess(performanceTrace: PerformanceTrace2,
                          id: String,
                          eventType: NetflixTraceEventTypeDataAccess,
                          networkCallEvents: List<NetworkCallEvent>?,
                          status: NetflixTraceStatus,
                          appState: NetlixAppState,
                          appStateTransition: String?,
                          cache: Boolean?) {
            val category = NetflixTraceCategory.device
            val trackName = id
            val begin = performanceTrace.startTimes[id]

            if (begin != null) {
                if (isTraceEnabled())
                    Trace.endAsyncSection(id, begin.toInt())
                val start = begin
                val end = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis())
                val duration = end - start

                performanceTrace.events.add(DataAccessEvent(
                    DataAccessEventArgs(
                        appState,
                        networkCallEvents?.toTypedArray() ?: emptyArray(),
                        appStateTransition,
                        cache,
                        null,
                        status,
                    ),
                    duration,
                    category,
                    trackName,
                    TraceEventFormatTypeX.X,
                    eventType,
                    start,
                ))
            } else Log.error(logTag, StringDecoder.decode("") + id)
        }

        @JvmStatic
        fun isTraceEnabled(): Boolean {
            // Trace.isEnabled exists only from API 29 (Q); on older devices this returns false and
            // no async sections are emitted, though events are still recorded.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Trace.isEnabled() else false
        }
    }

    val reported = AtomicBoolean(false)

    fun report(factory: EventFactory): PerformanceTraceReported {
        // getAndSet marks the trace reported even when strictMode is off; in that mode repeat
        // calls do not throw and serialize the events again.
        if (reported.getAndSet(true) && strictMode) {
            throw IllegalStateException(StringDecoder.decode(""))
        }

        // An empty trace is logged but still reported, with an empty array.
        if (events.isEmpty())
            Log.error(logTag, StringDecoder.decode(""))

        // Iterating a ConcurrentLinkedQueue is weakly consistent, so events added while this loop
        // runs may or may not be included.
        val jsonArray = JSONArray().apply { for (it in events) put(it.toJSONObject()) }
        val jsonObject = JSONObject().apply { put(StringDecoder.decode(""), jsonArray) }
        // parentId may be null and is passed as is; sessionId defaults to 0.
        return factory.createEvent(jsonObject, parentId, sessionId)
    }

    fun beginSection(id: String) {
        // Ids are unique per trace: nothing in this class removes a start time after an end call,
        // so beginning the same id twice throws, even after it has ended.
        if (startTimes.containsKey(id)) {
            throw IllegalStateException(StringDecoder.decode("") + id)
        }
        startTimes[id] = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis())
        if (isTraceEnabled())
            // Reads back the stored value so that the async section cookie equals what the end
            // functions compute from startTimes.
            startTimes[id]?.let { Trace.beginAsyncSection(id, it.toInt()) }
    }

    override fun toString(): String {
        // Builds the same payload as report, but without a factory and without setting reported,
        // so it can be called any number of times.
        return PerformanceTraceReported(
            JSONObject().apply {
                put(StringDecoder.decode(""), JSONArray().apply { for (it in events) put(it.toJSONObject()) })
            },
            parentId,
            sessionId,
        ).toJSONObject().toString()
    }
}
