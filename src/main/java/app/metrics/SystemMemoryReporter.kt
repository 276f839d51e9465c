package app.metrics

import android.app.ActivityManager
import android.content.Context
import app.metrics2.MetricCollector
import app.sampling.MetricType
import app.sampling.SampleConfig
import app.trace.ThreadProvider
import org.json.JSONObject

/**
 * Reports for available system memory for a device.
 *
 * Values are not recorded as this just reports the value passed back from a call to system
 * memory.
 */
class SystemMemoryReporter(val context: Context,
                               threadProvider: ThreadProvider,
                               sampleConfig: SampleConfig,
                               intervalMillis: Long)
    : MetricCollector(MetricType.SYSTEM_MEMORY, sampleConfig, threadProvider, intervalMillis)
{
    var memoryInfo: ActivityManager.MemoryInfo? = null

    /**
     * Signals if metric was obtained and available.
     */
    override fun isAvailable(): Boolean {
        return memoryInfo != null
    }

    /**
     * Returns a JSON object containing the collected memory info. If none,
     * an empty JSON object {} is the result.
     */
    override fun toJson(): JSONObject
    {
        val stats = JSONObject()

        memoryInfo?.let {

            it.totalMem.also {
                totalMemory -> stats.put(EncodedStrings.decode(""), totalMemory)
            }

            it.availMem.also {
                availableMemory -> stats.put(EncodedStrings.decode(""), availableMemory)
            }

            it.totalMem.also {
                totalMemory ->  stats.put(EncodedStrings.decode(""), totalMemory)
            }

            it.lowMemory.also {
                lowMemory -> stats.put(EncodedStrings.decode(""), lowMemory)
            }
        }

        return stats
    }

    override fun start() {
    }

    /**
     * Populates the memoryInfo value.
     */
    override fun validate() {
        super.validate()

        val info = ActivityManager.MemoryInfo()
        memoryInfo = info
        val activityManager = context.getSystemService(EncodedStrings.decode("")) as ActivityManager
        activityManager.getMemoryInfo(info)
    }

    companion object {
        init {
            MemInfoTags(null)
        }
    }
}
