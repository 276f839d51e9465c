package com.netflix.games.leaderboards.internal

import com.netflix.games.player.profiles.Profile

/** A player's entry in a leaderboard, as [Leaderboards] hands it back. */
interface LeaderboardEntry {
    val position: Int
    val rank: Int
    val score: Long
    val player: Profile
}
