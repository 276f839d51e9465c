/*
 * Turns CPU time and per-core frequency residency into recorded samples. validate() takes the diff
 * since the previous snapshot from a stateful composite collector, which also makes the newest
 * snapshot the next baseline. It then records the user share of CPU time and hands frequency data
 * to reportFrequency, which averages it across cores. toJson reports the maximum of one
 * accumulated entry.
 */
package app.metrics

import com.facebook.battery.metrics.composite.CompositeMetricsCollector
import com.facebook.battery.metrics.core.StatefulSystemMetricsCollector
import com.facebook.battery.metrics.cpu.CpuFrequencyMetrics
import com.facebook.battery.metrics.cpu.CpuFrequencyMetricsCollector
import com.facebook.battery.metrics.cpu.CpuMetrics
import com.facebook.battery.metrics.cpu.CpuMetricsCollector
import com.netflix.mediaclient.Log
import app.metrics.StringDecoder.Companion.decode
import app.sampling.MetricType
import app.sampling.SampleConfig
import org.json.JSONObject
import app.stats.StatsAccumulator
import app.trace.ThreadProvider
import app.metrics2.MetricCollector
import app.metrics2.ReportedMetric

/**
 * Collects CPU usage and core frequency metrics, averaging the per-core values into single
 * samples. See [CpuMetrics] and [CpuFrequencyMetrics] for the underlying data.
 */
internal class CpuCollector(
    threadProvider: ThreadProvider,
    config: SampleConfig?,
    intervalMs: Long,
) : MetricCollector(
    MetricType.CPU,
    config,
    threadProvider,
    intervalMs,
),
    ReportedMetric {
    override fun toJson(): JSONObject? {
        val reportedMetrics = JSONObject()
        // If the summary's max is null, JSONObject.put removes the key, so the result may be an
        // empty object; it is never null itself.
        val systemCpuUsage = entries["".decode()] as StatsAccumulator?
        systemCpuUsage?.summary()?.let { stats ->
            val max: Double? = stats.max
            reportedMetrics.put(
                "".decode(),
                max,
            )
        }
        return reportedMetrics
    }

    override fun validate() {
        try {
            // A null diff is only logged. super.validate() runs only after a non-null diff has
            // been processed without an exception.
            val diff = collector.getLatestDiffAndReset()
            if (diff != null) {
                if (diff.isValid(CpuMetrics::class.java)) {
                    val cpuMetrics = diff.getMetric<CpuMetrics>(CpuMetrics::class.java)

                    val sTime = cpuMetrics.systemTimeS.toDouble()
                    val uTime = cpuMetrics.userTimeS.toDouble()
                    // This is the user share of total CPU time, e.g. 3 s user and 1 s system give
                    // 75. When both are zero, the sample is skipped rather than divided by zero.
                    val div = sTime + uTime
                    if (div != 0.0) {
                        record(
                            "".decode(),
                            uTime / div * 100,
                        )
                    }
                }

                if (diff.isValid(CpuFrequencyMetrics::class.java)) {
                    reportFrequency(diff.getMetric(CpuFrequencyMetrics::class.java))
                }
                super.validate()
            } else {
                Log.error(
                    logTagHolder.logTag,
                    "".decode(),
                )
            }
        } catch (ex: Exception) {
            Log.errorWithThrowable(
                logTagHolder.logTag,
                "".decode(),
                ex,
            )
        }
    }

    fun reportFrequency(cpuFrequencyMetrics: CpuFrequencyMetrics) {
        var avgFreq = 0.0
        var avgLoad = 0.0
        var cores = 0

        val metricsClone = CpuFrequencyMetrics()
        metricsClone.set(cpuFrequencyMetrics)

        // Each entry maps one core's frequencies to seconds spent at them. SparseIntArray keys are
        // ascending, so the last key is the highest frequency the core reports.
        metricsClone.timeInStateS.forEach { sparseArray ->

            var timeInStateS = 0L
            var totalCoreFreq = 0f

            if (sparseArray.size() == 0) {
                return@forEach
            }
            for (i in 0 until sparseArray.size()) {
                val freq = sparseArray.keyAt(i)
                totalCoreFreq += freq * sparseArray.valueAt(i)
                timeInStateS += sparseArray.valueAt(i).toLong()
            }

            // This gives the time-weighted mean frequency, e.g. {1000: 3, 2000: 1} gives 5000 / 4
            // = 1250. A total time of zero gives NaN, which fails the check below and drops the
            // core.
            totalCoreFreq /= timeInStateS

            // The mean is taken over the highest listed frequency, so 1250 / 2000 = 0.625 in the
            // example.
            val freqLoadPercent = totalCoreFreq / sparseArray.keyAt(sparseArray.size() - 1)

            if (freqLoadPercent > 0) {
                cores++
                avgFreq += totalCoreFreq.toDouble()
                avgLoad += freqLoadPercent.toDouble()
            }
        }

        // When no core passed, nothing is recorded, not even the core counts.
        if (cores == 0) {
            return
        }

        // The device's total core count is recorded beside the count of cores that passed, and the
        // averages divide by the latter. Two cores at 0.625 and 0.5 give a load of 56.25.
        val numCores = CpuFrequencyMetricsCollector.getTotalCores().toDouble()
        record(
            "".decode(),
            numCores,
        )
        record(
            "".decode(),
            cores.toDouble(),
        )

        avgFreq /= cores.toDouble()
        avgLoad /= cores.toDouble()

        record(
            "".decode(),
            avgFreq,
        )
        record(
            "".decode(),
            avgLoad * 100,
        )
    }

    private val collector =
        StatefulSystemMetricsCollector(
            CompositeMetricsCollector.Builder()
                .addMetricsCollector(
                    CpuFrequencyMetrics::class.java,
                    CpuFrequencyMetricsCollector(),
                )
                .addMetricsCollector(CpuMetrics::class.java, CpuMetricsCollector())
                .build(),
        )

    companion object {
        val logTagHolder = StringDecoder()
    }
}
