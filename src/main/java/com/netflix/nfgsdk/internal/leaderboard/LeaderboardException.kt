package com.netflix.nfgsdk.internal.leaderboard

/**
 * Leaderboard wrapper exception.
 */
class LeaderboardException(message: String, cause: Exception) : Exception(message, cause)
