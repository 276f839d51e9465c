package app.stats

import com.netflix.cl.model.SummaryStatistics

/**
 * Count, sum and range of the values a metric sampled. Its snapshot is the mean of the values when
 * [averaged], else the latest value.
 */
class StatsAccumulator(val name: String, private val averaged: Boolean) {
    @JvmField var sum = 0.0
    @JvmField var count = 0L
    @JvmField var min = Double.MAX_VALUE
    @JvmField var max = -Double.MAX_VALUE
    private var latest = 0.0

    @Synchronized
    fun add(value: Double) {
        sum += value
        count++
        min = minOf(min, value)
        max = maxOf(max, value)
        latest = value
    }

    fun hasSamples(): Boolean = count > 0

    @Synchronized
    fun snapshot(): Double = if (averaged) sum / count else latest

    @Synchronized
    fun summary(): SummaryStatistics? = if (hasSamples()) SummaryStatistics(count, sum, min, max) else null
}
