/*
 * Adapts the callback-style Leaderboards interface to the public LeaderboardsApi. Each API method
 * forwards its arguments to the matching Leaderboards method, and when that callback fires it
 * converts the internal result to a NetflixResult for the caller's Callback. Three private
 * toNetflixResult extensions do the conversion, returning data only when status is OK and a
 * payload is present, and otherwise an error carrying the status value. The class is also a
 * CoroutineScope, defaulting to Dispatchers.IO, and a LoggingContext.
 */
package com.netflix.games.leaderboards.internal

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardEntry
import com.netflix.games.progression.leaderboards.LeaderboardInfo
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.games.progression.leaderboards.LeaderboardPage
import com.netflix.games.progression.leaderboards.LeaderboardsApi
import com.netflix.games.util.Logger
import com.netflix.games.util.LoggingContext
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * The implementation for the `LeaderboardsApi`
 */
public class LeaderboardsClientImpl(
  private val leaderboards: Leaderboards,
  override val logger: Logger,
  override val tag: String = LeaderboardStatus.decode(""),
  override val coroutineContext: CoroutineContext = Dispatchers.IO,
) : LeaderboardsApi, CoroutineScope, LoggingContext {
  /**
   * Name and option pass through unchanged. The caller's callback runs inside the Leaderboards
   * callback, on whatever thread that callback is invoked from.
   */
  override fun getLeaderboardInfo(
    leaderboardName: String,
    leaderboardOption: LeaderboardOption,
    callback: Callback<LeaderboardInfo>
  ) {
    leaderboards.getLeaderboardInfo(leaderboardName, leaderboardOption) { result ->
      callback.onResult(result.toNetflixResult())
    }
  }

  override fun getMoreLeaderboardEntries(
    leaderboardName: String,
    cursor: String,
    maxEntries: Int,
    direction: FetchDirection,
    leaderboardOption: LeaderboardOption,
    callback: Callback<LeaderboardPage>
  ) {
    // Named arguments bind each value by parameter name, and the trailing lambda supplies the
    // LeaderboardEntriesCallback.
    leaderboards.getMoreEntries(
      leaderboardName = leaderboardName,
      cursor = cursor,
      maxEntries = maxEntries,
      direction = direction,
      leaderboardOption = leaderboardOption
    ) { result ->
      callback.onResult(result.toNetflixResult())
    }
  }

  override fun getPlayerCentricLeaderboardEntries(
    leaderboardName: String,
    maxEntries: Int,
    leaderboardOption: LeaderboardOption,
    callback: Callback<LeaderboardPage>
  ) {
    // The player-centric API call maps to getEntriesAroundCurrentPlayer, passing name, maxEntries
    // and option positionally in that method's declared order.
    leaderboards.getEntriesAroundCurrentPlayer(
      leaderboardName,
      maxEntries,
      leaderboardOption
    ) { result ->
      callback.onResult(result.toNetflixResult())
    }
  }

  override fun getPlayerLeaderboardEntry(
    leaderboardName: String,
    leaderboardOption: LeaderboardOption,
    callback: Callback<LeaderboardEntry>
  ) {
    leaderboards.getCurrentPlayerEntry(
      leaderboardName,
      leaderboardOption
    ) { result ->
      callback.onResult(result.toNetflixResult())
    }
  }

  override fun getTopLeaderboardEntries(
    leaderboardName: String,
    maxEntries: Int,
    leaderboardOption: LeaderboardOption,
    callback: Callback<LeaderboardPage>
  ) {
    leaderboards.getTopEntries(
      leaderboardName,
      maxEntries,
      leaderboardOption
    ) { result ->
      callback.onResult(result.toNetflixResult())
    }
  }

  /**
   * Convert result to external interface.
   */
  private fun Leaderboards.LeaderboardEntryResult.toNetflixResult():
    NetflixResult<LeaderboardEntry> =
    when {
      // Both conditions must hold for data. For example, a status of OK with a null
      // leaderboardEntry falls to the else branch and becomes
      // withError(LeaderboardStatus.OK.value).
      status == LeaderboardStatus.OK && leaderboardEntry != null ->
        NetflixResult.withData(
          LeaderboardEntry(
            leaderboardEntry.position,
            leaderboardEntry.rank,
            leaderboardEntry.score,
            leaderboardEntry.player
          )
        )
      else -> NetflixResult.withError(status.value)
    }

  /**
   * Convert result to external interface.
   */
  private fun Leaderboards.LeaderboardEntriesResult.toNetflixResult():
    NetflixResult<LeaderboardPage> {
    return when {
      // When status is OK and the page is present, leaderboardEntries must be non-null, or the !!
      // throws here instead of producing an error result. Both cursors are copied unchanged.
      status == LeaderboardStatus.OK && page != null ->
        NetflixResult.withData(
          LeaderboardPage(
            leaderboardEntries = page.leaderboardEntries!!.map {
              // Each internal entry is rebuilt as a public LeaderboardEntry from position, rank,
              // score and player, and map keeps the list order.
              LeaderboardEntry(
                it.position,
                it.rank,
                it.score,
                it.player
              )
            },
            startCursor = page.startCursor,
            endCursor = page.endCursor
          )
        )
      else ->
        NetflixResult.withError(status.value)
    }
  }

  /**
   * Convert result to external interface.
   */
  private fun Leaderboards.LeaderboardInfoResult.toNetflixResult():
    NetflixResult<LeaderboardInfo> {
    return when {
      // The name is asserted with !!, so an OK result whose info lacks leaderboardName throws
      // rather than returning an error. The count becomes entryCount.
      status == LeaderboardStatus.OK && info != null ->
        NetflixResult.withData(
          LeaderboardInfo(
            name = info.leaderboardName!!,
            entryCount = info.count
          )
        )
      else ->
        NetflixResult.withError(this.status.value)
    }
  }

  public companion object {
    public const val TAG: String = ""
  }
}
