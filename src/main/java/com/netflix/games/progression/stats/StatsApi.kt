package com.netflix.games.progression.stats

import com.netflix.games.Callback

/**
 * The game's stats: submit a [StatRecord] to the queue, or now with its result, and read a stat's aggregated value.
 */
interface StatsApi {
    fun getAggregatedStat(statId: String, callback: Callback<AggregatedStat>)

    fun submitStatRecord(record: StatRecord)

    fun submitStatRecordNow(record: StatRecord, callback: Callback<SubmitStatRecordResult>)
}
