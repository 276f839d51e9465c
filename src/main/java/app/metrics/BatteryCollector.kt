/*
 * Samples battery state each time validate() runs. After the base check it reads the level from a
 * battery-metrics library snapshot, then four BatteryManager counters, then a charging flag from
 * the battery status intent, passing each value to record. toJson reads one accumulated entry back
 * and reports whether its maximum reached 1.0. The library collector and its metrics object are
 * created once and reused by every snapshot.
 */
package app.metrics

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import app.metrics2.ReportedMetric
import com.facebook.battery.metrics.devicebattery.DeviceBatteryMetricsCollector
import com.netflix.mediaclient.Log
import app.metrics.StringDecoder.Companion.decode
import app.sampling.MetricType
import app.sampling.SampleConfig
import org.json.JSONObject
import app.stats.StatsAccumulator
import app.trace.ThreadProvider
import app.metrics2.MetricCollector

internal class BatteryCollector(
    private val context: Context,
    threadProvider: ThreadProvider,
    config: SampleConfig?,
    intervalMs: Long,
) :
    MetricCollector(
        MetricType.BATTERY,
        config,
        threadProvider,
        intervalMs,
    ),
    ReportedMetric {
    private val collector = DeviceBatteryMetricsCollector(context)

    private val metrics = collector.createMetrics()

    /**
     * This getter queries again on each access. With a null receiver, registerReceiver registers
     * nothing and returns the latest matching sticky intent, or null.
     */
    private val batteryIntent: Intent?
        get() = context.registerReceiver(null, IntentFilter("".decode()))

    /**
     * The service is looked up at most once. The safe cast yields null if the service is
     * unavailable, and every counter read is then skipped.
     */
    private val batteryManager: Lazy<BatteryManager?> =
        lazy { context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager }

    fun readBatteryProperties() {
        collector.getSnapshot(metrics)
        val batteryLevel = metrics.batteryLevelPct.toDouble()
        record(
            "".decode(),
            batteryLevel,
        )
        val mgr = batteryManager.value
        // getLongProperty returns Long.MIN_VALUE for an unsupported property, so that value and a
        // null manager both record nothing; each counter below follows the same rule.
        when (val capacity = mgr?.getLongProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)) {
            null -> {
                // no-op
            }

            Long.MIN_VALUE -> {
                // no-op
            }

            else -> {
                record(
                    "".decode(),
                    capacity.toDouble(),
                )
            }
        }

        when (
            val chargeCounter =
                mgr?.getLongProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)
        ) {
            null -> {
                // no-op
            }

            Long.MIN_VALUE -> {
                // no-op
            }

            else -> {
                record(
                    "".decode(),
                    chargeCounter.toDouble(),
                )
            }
        }

        when (
            val currentAvg =
                mgr?.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE)
        ) {
            null -> {
                // no-op
            }

            Long.MIN_VALUE -> {
                // no-op
            }

            else -> {
                record(
                    "".decode(),
                    currentAvg.toDouble(),
                )
            }
        }

        when (
            val currentNow = mgr?.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
        ) {
            null -> {
                // no-op
            }

            Long.MIN_VALUE -> {
                // no-op
            }

            else -> {
                record(
                    "".decode(),
                    currentNow.toDouble(),
                )
            }
        }
    }

    override fun validate() {
        super.validate()

        try {
            readBatteryProperties()

            // A missing intent or a missing extra gives -1, which matches neither status and
            // records 0.0.
            val status: Int =
                batteryIntent?.getIntExtra("".decode(), -1) ?: -1

            val isCharging: Boolean = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL
            record(
                "".decode(),
                if (isCharging) 1.0 else 0.0,
            )
        } catch (t: Throwable) {
            // A throw anywhere in the pass skips the remaining reads and is only logged, never
            // rethrown.
            Log.errorWithThrowable(
                logTagHolder.logTag,
                "".decode(),
                t,
            )
        }
    }

    override fun toJson(): JSONObject? {
        val reportedMetrics = JSONObject()
        // The result is an empty object, never null, when there is no accumulator or summary.
        // Otherwise the flag is true only if the maximum is exactly 1.0, e.g. samples 0.0, 1.0,
        // 0.0 give true.
        val batteryUsageStats = entries["".decode()] as StatsAccumulator?
        batteryUsageStats?.summary()?.let { stats ->
            val isCharging = stats.max == 1.0
            reportedMetrics.put(
                "".decode(),
                isCharging,
            )
        }
        return reportedMetrics
    }

    companion object {
        val logTagHolder = ThermalCollector()
    }
}
