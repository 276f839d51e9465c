/*
 * Samples Java heap usage on each validate, converting Runtime byte counts to megabytes and
 * recording used, free, total and max values through record. toJson then reports only the max of
 * one recorded accumulator.
 */
package app.metrics

import app.metrics2.MetricCollector
import app.metrics2.ReportedMetric
import app.sampling.MetricType
import app.sampling.SampleConfig
import app.stats.StatsAccumulator
import app.trace.ThreadProvider
import org.json.JSONObject

/**
 * Reports on heap memory for process. This represents the part of the memory managed by the
 * Java Runtime.
 */
class HeapMemoryReporter(threadProvider: ThreadProvider,
                         sampleConfig: SampleConfig,
                         intervalMillis: Long
)
    : MetricCollector(metricType = MetricType.HEAP_MEMORY,
    sampleConfig, threadProvider, intervalMillis), ReportedMetric
{
    override fun toJson(): JSONObject
    {
        val json = JSONObject()
        // Missing key or missing summary both leave the JSON object empty.
        val stats = entries[EncodedStrings.decode("")] as StatsAccumulator?

        stats?.let {
            it.summary()?.let { summary ->
                json.put(EncodedStrings.decode(""), summary.max as Any?)
            }
        }

        return json
    }

    override fun validate()
    {
        super.validate()

        // Bytes to MB.
        val runtime = Runtime.getRuntime()
        // 1.048576E6 is 1024 * 1024, so 268,435,456 bytes becomes 256.0 MB.
        val freeMemoryMb = runtime.freeMemory().toDouble() / 1.048576E6
        val totalMemoryMb = runtime.totalMemory().toDouble() / 1.048576E6
        val maxMemoryMb = runtime.maxMemory().toDouble() / 1.048576E6

        // Nothing is recorded when total is zero or used memory is not positive.
        if (totalMemoryMb != 0.0)
        {
            val usedMemoryMb = totalMemoryMb - freeMemoryMb

            if (usedMemoryMb > 0.0)
            {
                record(EncodedStrings.decode(""), usedMemoryMb)
                record(EncodedStrings.decode(""), freeMemoryMb)
                record(EncodedStrings.decode(""), totalMemoryMb)
                record(EncodedStrings.decode(""), maxMemoryMb)
            }
        }
    }

    companion object {
        /**
         * Loading the companion constructs HeapMemoryTags, which forces its logTag to be set; the
         * instance is discarded.
         */
        init {
            HeapMemoryTags(null)
        }
    }
}
