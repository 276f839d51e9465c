package app.metrics

import app.metrics.StringDecoder.Companion.decode
import app.sampling.MetricType
import app.sampling.SampleConfig
import org.json.JSONException
import org.json.JSONObject

/**
 * The abstract base class for metric collectors.
 *
 * Subclasses implement [isAvailable], [start], [stop], [reset] and [getSamples] (the raw data
 * collected), and may override [toJson] and [validate].
 */
abstract class MetricCollector(
    val source: MetricType, val config: SampleConfig?,
) {
    var enabled: Boolean = false

    abstract fun isAvailable(): Boolean

    abstract fun start()

    abstract fun stop()

    abstract fun reset()

    /** Get the raw samples from the collector */
    abstract fun getSamples(): LinkedHashMap<*, *>

    @Throws(JSONException::class)
    open fun toJson(): JSONObject? = null

    open fun validate() {
    }

    companion object {
        private val nullMessage: String =
            "".decode()

        private val argMessage: String =
            "".decode()
    }
}
