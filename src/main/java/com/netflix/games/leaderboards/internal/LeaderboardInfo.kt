package com.netflix.games.leaderboards.internal

/** What [Leaderboards.getLeaderboardInfo] tells of a leaderboard. */
interface LeaderboardInfo {
    val leaderboardName: String?
    val count: Int
    val nextStartDate: String?
    val startDate: String?
}
