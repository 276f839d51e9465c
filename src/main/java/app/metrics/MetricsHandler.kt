/*
 * Turns pairs posted to its looper into samples on the monitor's frameStats and jankStats. A
 * message whose obj is not a Pair is ignored.
 */
package app.metrics

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.metrics.StringDecoder.Companion.decode

class MetricsHandler(private val chart: FrameRateMonitor, looper: Looper) :
    Handler(looper) {
    override fun handleMessage(msg: Message) {
        @Suppress("UNCHECKED_CAST")
        val stats: Pair<Double, Double>? = msg.obj as? Pair<Double, Double>
        stats?.let {
            val refreshRate: Double = it.first
            val actualRate: Double = it.second

            chart.frameStats.add(refreshRate)
            // Only when the second value exceeds the monitor's refreshRate is it stored, as a
            // percentage of the display rate. For example, 90 over a 60 Hz display gives 150; with
            // no display, nothing is added.
            val isScroll: Boolean = actualRate > chart.refreshRate

            if (isScroll) {
                // report how slow
                chart.display?.let { display ->
                    val slownessPercent: Double = (actualRate / display.refreshRate) * 100
                    chart.jankStats.add(slownessPercent)
                }
            }
        }
    }

    companion object {
        private val tagName = "".decode()

        private val messageParam = "".decode()
    }
}
