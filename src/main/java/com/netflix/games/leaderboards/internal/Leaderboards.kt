package com.netflix.games.leaderboards.internal

import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardOption

/**
 * This is the interface used to query leaderboards.
 */
public interface Leaderboards {
  /**
   * Fetch the [LeaderboardInfo] for the leaderboard given that leaderboard's
   * [leaderboardName].
   *
   * @param leaderboardName The name of the leaderboard to be retrieved.
   * @param leaderboardOption The relevant set of options for this query.
   * @param callback The callback that will handle the result of the
   * query.
   */
  public fun getLeaderboardInfo(
    leaderboardName: String,
    leaderboardOption: LeaderboardOption,
    callback: LeaderboardInfoCallback,
  )

  /**
   * Fetch the top `maxEntries` in the leaderboard given that leaderboard's
   * [leaderboardName].
   *
   * @param leaderboardName The name of the leaderboard to be retrieved.
   * @param leaderboardOption The relevant set of options for this query.
   * @param maxEntries The number of entries that will be returned.
   * @param callback The callback that will handle the result of the
   * query.
   */
  public fun getTopEntries(
    leaderboardName: String,
    maxEntries: Int,
    leaderboardOption: LeaderboardOption,
    callback: LeaderboardEntriesCallback,
  )

  /**
   * Fetch the [maxEntries] related to the current player in the leaderboard
   * given that leaderboard's [leaderboardName].
   *
   * @param leaderboardName The name of the leaderboard to be retrieved.
   * @param leaderboardOption The relevant set of options for this query.
   * @param maxEntries The number of entries that will be returned.
   * @param callback The callback that will handle the result of the
   * query.
   */
  public fun getEntriesAroundCurrentPlayer(
    leaderboardName: String,
    maxEntries: Int,
    leaderboardOption: LeaderboardOption,
    callback: LeaderboardEntriesCallback,
  )

  /**
   * Fetch the entry related to the current player on the leaderboard for
   * the given [leaderboardName].
   *
   * @param leaderboardName The name of the leaderboard to be retrieved.
   * @param leaderboardOption The relevant set of options for this query.
   * @param entryCallback The callback that will handle the result of the
   * query.
   */
  public fun getCurrentPlayerEntry(
    leaderboardName: String,
    leaderboardOption: LeaderboardOption,
    entryCallback: LeaderboardEntryCallback,
  )

  /**
   * Fetch more entries for the leaderboard given that leaderboard's
   * [leaderboardName] from the given [cursor].
   *
   * @param leaderboardName The name of the leaderboard to be retrieved.
   * @param cursor The cursor from which the entries of this request are
   * fetched.
   * @param maxEntries The number of entries that will be returned.
   * @param direction The direction to move from the [cursor].
   * @param leaderboardOption The relevant set of options for this query.
   * @param callback The callback that will handle the result of the
   * query.
   */
  public fun getMoreEntries(
    leaderboardName: String,
    cursor: String,
    maxEntries: Int,
    direction: FetchDirection,
    leaderboardOption: LeaderboardOption,
    callback: LeaderboardEntriesCallback,
  )

  /**
   * The [CallbackResult] class will encapsulate the status code
   * of the result in the [status] field.
   */
  public abstract class CallbackResult(@JvmField public val status: LeaderboardStatus)

  /**
   * The [LeaderboardInfoResult] class will encapsulate the [LeaderboardInfo]
   * object returned by [getLeaderboardInfo] in [info] and the status of
   * the result in [status].
   */
  public class LeaderboardInfoResult(
    @JvmField public val info: LeaderboardInfo?,
    status: LeaderboardStatus,
  ) :
    CallbackResult(status)

  /**
   * The [LeaderboardEntryResult] class will encapsulate the [LeaderboardEntry]
   * object returned by [getCurrentPlayerEntry] in [leaderboardEntry] and the status
   * of the result in [status].
   */
  public class LeaderboardEntryResult(
    @JvmField public val leaderboardEntry: LeaderboardEntry?,
    status: LeaderboardStatus,
  ) :
    CallbackResult(status)

  /**
   * The [LeaderboardEntriesResult] class will encapsulate the [LeaderboardPage]
   * object returned any of the entry gathering methods returning
   * [LeaderboardPage]s.  The status is available as per usual in
   * [status]
   */
  public class LeaderboardEntriesResult(
    @JvmField public val page: LeaderboardPage?,
    status: LeaderboardStatus,
  ) :
    CallbackResult(status)

  /**
   * The interface used to hook into the result of [getCurrentPlayerEntry]. It
   * accomplishes this by representing a method with the parameter
   * [leaderboardEntryResult].
   */
  public fun interface LeaderboardEntryCallback {
    /**
     * The code that will handle the result of [getCurrentPlayerEntry]. The
     * return value of the method when the implementor writes code is
     * irrelevant.
     *
     * @param leaderboardEntryResult The result of [getCurrentPlayerEntry].
     *
     * @return The implementor should return Unit when overriding this method.
     * That value is irrelevant
     */
    public fun onResult(leaderboardEntryResult: LeaderboardEntryResult)
  }

  /**
   * The interface used to hook into the result of the following:
   * - [getEntriesAroundCurrentPlayer]
   * - [getMoreEntries]
   * - [getTopEntries]
   * It accomplishes this by representing a method with the parameter
   * [leaderboardEntriesResult].
   */
  public fun interface LeaderboardEntriesCallback {
    /**
     * The code that will handle the result of the following:
     * - [getEntriesAroundCurrentPlayer]
     * - [getMoreEntries]
     * - [getTopEntries]
     * The return value of the method when the implementor writes code is
     * irrelevant.
     *
     * @param leaderboardEntriesResult The result of the query.
     *
     * @return The implementor should return Unit when overriding this method.
     */
    public fun onResult(leaderboardEntriesResult: LeaderboardEntriesResult)
  }

  /**
   * The interface used to hook into the result of [getLeaderboardInfo]. It
   * accomplishes this by representing a method with the parameter
   * [leaderboardInfoResult].
   */
  public fun interface LeaderboardInfoCallback {
    /**
     * The code that will handle the result of [getLeaderboardInfo]. The
     * return value of the method when the implementor writes code is
     * irrelevant.
     *
     * @param leaderboardInfoResult The result of [getLeaderboardInfo].
     *
     * @return The implementor should return Unit when overriding this method.
     * That value is irrelevant.
     */
    public fun onResult(leaderboardInfoResult: LeaderboardInfoResult)
  }
}
