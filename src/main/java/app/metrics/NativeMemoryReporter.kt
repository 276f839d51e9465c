/*
 * Samples this process's memory on each validate by asking ActivityManager for its PSS breakdown.
 * It records total, Dalvik, native and other PSS in megabytes. Failures are logged under the PSS
 * tag instead of thrown.
 */
package app.metrics

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import app.metrics2.MetricCollector
import app.metrics2.ReportedMetric
import app.sampling.MetricType
import app.sampling.SampleConfig
import app.trace.ThreadProvider
import com.netflix.mediaclient.Log

class NativeMemoryReporter(val context: Context,
                                    threadProvider: ThreadProvider,
                                    sampleConfig: SampleConfig,
                                    intervalMillis: Long)
    : MetricCollector(
        metricType = MetricType.NATIVE_MEMORY,
        sampleConfig,
        threadProvider,
        intervalMillis), ReportedMetric {
    override fun validate() {
        super.validate()

        try
        {
            val activityManager = context.getSystemService(EncodedStrings.decode("")) as ActivityManager
            // Queries only the current process, so at most the first result is read.
            val memoryInfo = activityManager.getProcessMemoryInfo( IntArray(1) {Process.myPid()})
            if (!memoryInfo.isNullOrEmpty())
            {
                val mem = memoryInfo[0]

                // Divide by 1024 to get MBs
                val totalPss = mem.totalPss
                // PSS fields are kilobytes: 204,800 kB / 1024.0 = 200.0 MB. Each value is recorded
                // only when positive.
                if (totalPss > 0)
                {
                    record(EncodedStrings.decode(""), totalPss/1024.0)
                }

                val dalvikPss = mem.dalvikPss
                if (dalvikPss > 0)
                {
                    record(EncodedStrings.decode(""), dalvikPss/1024.0)
                }

                val nativePss = mem.nativePss
                if (nativePss > 0)
                {
                    record(EncodedStrings.decode(""), nativePss/1024.0)
                }

                val otherPss = mem.otherPss
                if (otherPss > 0)
                {
                    record(EncodedStrings.decode(""), otherPss/1024.0)
                }
            }
            else
            {
                // A null or empty result records nothing and only logs.
                Log.error(tags.logTag, EncodedStrings.decode(""))
            }
        }
        catch (e: Exception)
        {
            // Catches a failed cast or query and anything thrown by record, so these never leave
            // validate.
            Log.errorWithThrowable(tags.logTag, EncodedStrings.decode(""), e)
        }
    }

    companion object {
        /**
         * Shared log tag for both error logs above.
         */
        @JvmField
        val tags = PssTags(null)
    }
}
