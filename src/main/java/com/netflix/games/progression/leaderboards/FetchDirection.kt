package com.netflix.games.progression.leaderboards

/** The way [LeaderboardsApi.getMoreLeaderboardEntries] moves from its cursor: towards the end or the start. */
enum class FetchDirection {
    FORWARD, BACKWARD
}
