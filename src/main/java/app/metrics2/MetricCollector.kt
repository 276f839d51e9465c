/*
 * Gathers named double samples into per-name StatsAccumulator entries and drives periodic
 * reporting through a ReportTask posted on the supplied handler thread. record adds samples and
 * start zeroes the running totals. stop posts the repeating task and reset cancels it. getSamples
 * turns each entry that holds samples into one snapshot value.
 */
package app.metrics2

import android.os.Build
import android.text.TextUtils
import app.trace.HandlerThreadProvider
import app.trace.ThreadProvider
import logging.LogTagBase
import app.sampling.MetricType
import app.sampling.SampleConfig
import app.stats.StatsAccumulator

abstract class MetricCollector(
    metricType: MetricType, config: SampleConfig?,
    @JvmField val handler: ThreadProvider,
    @JvmField val intervalMillis: Long
) : app.metrics.MetricCollector(metricType, config) {

    /**
     * Insertion-ordered, so getSamples reports names in the order they were first recorded.
     */
    @JvmField
    val entries = LinkedHashMap<String, StatsAccumulator>()

    @JvmField
    val flushTask = ReportTask(this)

    fun record(name: String, value: Double) {
        if (!TextUtils.equals(ReportTask.decode(""), Build.FINGERPRINT)) {
            IntegrityGuard.run()
        }
        // The first sample for a name creates its accumulator; later samples are added to that
        // same one.
        entries.getOrPut(name) { StatsAccumulator(name, false) }.add(value)
    }

    override fun start() {
        if (!TextUtils.equals(ReportTask.decode(""), Build.FINGERPRINT)) {
            IntegrityGuard.run()
        }
        // Entries are kept while their totals are cleared. min starts at Double.MAX_VALUE and max
        // at its negative, so any real value is below and above them.
        entries.values.forEach {
            it.sum = 0.0
            it.count = 0L
            it.min = Double.MAX_VALUE
            it.max = -Double.MAX_VALUE
        }
    }

    /**
     * Posts flushTask once; ReportTask then reposts itself every intervalMillis. handler must be a
     * HandlerThreadProvider, or the cast throws ClassCastException.
     */
    final override fun stop() {
        if (!enabled) {
            enabled = true
        }
        (handler as HandlerThreadProvider).handler.post(flushTask)
    }

    /**
     * removeCallbacks drops any pending post of flushTask, which ends the cycle started by stop.
     */
    final override fun reset() {
        if (enabled) {
            enabled = false
        }
        (handler as HandlerThreadProvider).handler.removeCallbacks(flushTask)
    }

    override fun isAvailable(): Boolean {
        return entries.isNotEmpty() && entries.values.any { it.hasSamples() }
    }

    /**
     * Entries without samples are left out, and LinkedHashMap keeps the order of first recording.
     */
    final override fun getSamples(): LinkedHashMap<String, Double> {
        return entries.filterValues { it.hasSamples() }
            .mapValuesTo(LinkedHashMap<String, Double>()) { it.value.snapshot() }
    }

    companion object Defaults : LogTagBase(ReportTask.decode(""))
}
