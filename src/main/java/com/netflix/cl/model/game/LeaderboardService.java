package com.netflix.cl.model.game;

/**
 * The leaderboard call a leaderboard event reports.
 */
public enum LeaderboardService {
    fetchAroundUser, fetchInfo, fetchMore, fetchTop, fetchUser, logStart
}
