package com.netflix.games.progression.leaderboards

/** Which occurrence of a recurring leaderboard a query reads: the running one or the one before it. */
enum class LeaderboardOption {
    CURRENT, PREVIOUS
}
