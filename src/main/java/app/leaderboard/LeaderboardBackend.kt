/*
 * Defines the five reads the leaderboard jobs make, each taking the user agent to query through,
 * the leaderboard name and a LeaderboardOption. The jobs turn a null info into
 * ERROR_LEADERBOARD_NOT_FOUND and a null entry into ERROR_PLAYER_ENTRY_NOT_FOUND. A thrown
 * ApolloNetworkException becomes ERROR_NETWORK, and any other exception becomes ERROR_INTERNAL.
 */
package app.leaderboard

import com.netflix.games.leaderboards.internal.LeaderboardEntry
import com.netflix.games.leaderboards.internal.LeaderboardInfo
import com.netflix.games.leaderboards.internal.LeaderboardPage
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.mediaclient.service.user.UserAgent

/** Reads leaderboards from the server for [LeaderboardApi]'s jobs. */
interface LeaderboardBackend {
    suspend fun fetchInfo(userAgent: UserAgent, leaderboardName: String, option: LeaderboardOption): LeaderboardInfo?

    suspend fun fetchTopEntries(userAgent: UserAgent, leaderboardName: String, count: Int, option: LeaderboardOption): LeaderboardPage?

    suspend fun fetchEntriesAroundPlayer(userAgent: UserAgent, leaderboardName: String, count: Int, option: LeaderboardOption): LeaderboardPage?

    suspend fun fetchPlayerEntry(userAgent: UserAgent, leaderboardName: String, option: LeaderboardOption): LeaderboardEntry?

    suspend fun fetchMoreEntries(
        userAgent: UserAgent,
        leaderboardName: String,
        cursor: String,
        count: Int,
        direction: FetchDirection,
        option: LeaderboardOption,
    ): LeaderboardPage?
}
