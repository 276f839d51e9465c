package com.netflix.cl.model.game;

/**
 * The stats call a stat event reports.
 */
public enum StatsService {
    fetchAggregatedStat
}
