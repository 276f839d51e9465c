/*
 * Builds and runs Room queries as extension functions on AchievementDao, casting it to
 * AchievementDao_Impl to reach its database. The SQL text comes from module-level lateinit strings
 * that initStrings fills once when this file's class is initialized. Each function binds its
 * arguments in the same order as its placeholders. Reads run through CoroutinesRoom either as
 * one-shot suspend calls or as Flows that re-run when the watched table changes. Writes run
 * through callables in a write transaction, and upsertEntries reads each stored entry to merge it
 * before inserting the whole batch.
 */
package achievements.data

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.createCancellationSignal
import androidx.room.util.newStringBuilder
import com.netflix.games.progression.achievements.db.AchievementEntry
import kotlinx.coroutines.flow.Flow

/**
 * Every SQL fragment below is a lateinit string set only by initStrings; reading one before that
 * throws UninitializedPropertyAccessException.
 */
private lateinit var sqlObserveLevelByKey: String

/**
 * Appended just before the id placeholders in observeEntriesByKeyAndIds and before the appIdsFull
 * placeholders in observeEntriesByIdGroups.
 */
private lateinit var sqlIdsPlaceholderPrefix: String

private lateinit var sqlGroupsFirstSection: String

private lateinit var sqlGetScoreByKey: String

private lateinit var sqlGetMaxByKey: String

private lateinit var sqlGroupsFirstSectionEnd: String

private lateinit var sqlGroupsTail: String

/**
 * Table name passed to every createFlow call here, so each returned Flow re-runs its query when
 * Room reports a change to that table.
 */
private lateinit var watchedTable: String

private lateinit var sqlGroupsFourthSection: String

/**
 * Precedes each of the five visible or hidden id lists in observeEntriesByIdGroups, so it appears
 * five times in that statement.
 */
private lateinit var sqlGroupsListIntro: String

private lateinit var sqlGroupsFirstSectionSplit: String

private lateinit var sqlGroupsSectionLine: String

private lateinit var sqlGroupsThirdSectionEnd: String

private lateinit var sqlGroupsFourthSectionEnd: String

private lateinit var sqlGetEntry: String

private lateinit var sqlEntriesByKeyAndIdsHead: String

private lateinit var sqlGroupsFirstLine: String

private lateinit var sqlGroupsSecondSectionEnd: String

private lateinit var sqlGroupsSecondSection: String

private lateinit var sqlGroupsHead: String

private lateinit var sqlGetRankByKey: String

private lateinit var sqlGroupsThirdSection: String

/**
 * The JVM runs this top-level initializer when the file's class is first initialized, before any
 * function here can read a fragment; its value is Unit.
 */
private val stringsInitialized = initStrings(false)

fun AchievementDao.observeEntriesByKeyAndIds(
    gamesPlayer: String,
    appIds: List<Int> = AchievementFlags.infoBuckets,
): Flow<List<AchievementEntry>> {
  // The cast reaches __db and throws ClassCastException for any other AchievementDao
  // implementation.
  val impl = this as AchievementDao_Impl
  val builder = newStringBuilder()
  builder.append(sqlEntriesByKeyAndIdsHead)
  builder.append("")
  builder.append(sqlIdsPlaceholderPrefix)
  val size = appIds.size
  appendPlaceholders(builder, size)
  // One argument for gamesPlayer plus one per id: three appIds give 4, with the player at index 1
  // and the ids at 2 to 4. An empty list leaves only the player argument.
  val query = RoomSQLiteQuery.acquire(builder.append("").toString(), size + 1)
  var index = 1
  query.bindString(index++, gamesPlayer)
  for (item in appIds) {
    query.bindLong(index++, item.toLong())
  }
  // Not run in a transaction; the loader re-runs this same bound query each time watchedTable is
  // invalidated.
  return CoroutinesRoom.createFlow(impl.__db, false, arrayOf(watchedTable), AchievementEntryLoader(impl.__db, query))
}

public suspend fun AchievementDao.getRankByKey(gamesPlayer: String, order: Int = 3): Int? {
  val impl = this as AchievementDao_Impl
  // Two arguments, the player at index 1 and order at index 2, in the order sqlGetRankByKey
  // expects them.
  val query = RoomSQLiteQuery.acquire(sqlGetRankByKey, 2)
  query.bindString(1, gamesPlayer)
  query.bindLong(2, order.toLong())
  // The signal lets cancelling the calling coroutine also cancel the running query.
  val signal = createCancellationSignal()
  return CoroutinesRoom.execute(impl.__db, false, signal, GetRankByKeyCallable(impl, query))
}

public suspend fun AchievementDao.getScoreByKey(gamesPlayer: String, score: Int = 4): Int? {
  val impl = this as AchievementDao_Impl
  // Same shape as getRankByKey, with score bound at index 2.
  val query = RoomSQLiteQuery.acquire(sqlGetScoreByKey, 2)
  query.bindString(1, gamesPlayer)
  query.bindLong(2, score.toLong())
  val signal = createCancellationSignal()
  return CoroutinesRoom.execute(impl.__db, false, signal, GetScoreByKeyCallable(impl, query))
}

public suspend fun AchievementDao.getMaxByKey(gamesPlayer: String, max: Int = 5): Int? {
  val impl = this as AchievementDao_Impl
  // Same shape again, with max bound at index 2.
  val query = RoomSQLiteQuery.acquire(sqlGetMaxByKey, 2)
  query.bindString(1, gamesPlayer)
  query.bindLong(2, max.toLong())
  val signal = createCancellationSignal()
  return CoroutinesRoom.execute(impl.__db, false, signal, GetMaxByKeyCallable(impl, query))
}

public fun AchievementDao.observeEntriesByIdGroups(
    gamesPlayer: String,
    appIdsFull: List<Int>,
    appIdsVisible: List<Int> = AchievementFlags.infoBuckets,
    appIdsHidden: List<Int> = AchievementFlags.otherBuckets,
): Flow<List<AchievementEntry>> {
  val impl = this as AchievementDao_Impl
  val builder = newStringBuilder()
  // Placeholder lists are appended in the order full, visible, hidden, visible, hidden, hidden,
  // and the binding loops below follow that order; changing one without the other shifts every
  // later argument.
  builder.append("\n")
  builder.append(sqlGroupsHead)
  builder.append("\n")
  builder.append(sqlGroupsFirstLine)
  builder.append("")
  builder.append(sqlIdsPlaceholderPrefix)
  val fullSize = appIdsFull.size
  appendPlaceholders(builder, fullSize)
  builder.append("")
  builder.append("\n")
  builder.append(sqlGroupsFirstSection)
  builder.append("\n")
  builder.append(sqlGroupsSectionLine)
  builder.append("\n")
  builder.append(sqlGroupsListIntro)
  val firstVisibleSize = appIdsVisible.size
  appendPlaceholders(builder, firstVisibleSize)
  builder.append(sqlGroupsFirstSectionSplit)
  builder.append("\n")
  builder.append(sqlGroupsListIntro)
  val firstHiddenSize = appIdsHidden.size
  appendPlaceholders(builder, firstHiddenSize)
  builder.append(sqlGroupsFirstSectionEnd)
  builder.append("\n")
  builder.append(sqlGroupsSecondSection)
  builder.append("\n")
  builder.append(sqlGroupsSectionLine)
  builder.append("\n")
  builder.append(sqlGroupsListIntro)
  val secondVisibleSize = appIdsVisible.size
  appendPlaceholders(builder, secondVisibleSize)
  builder.append(sqlGroupsSecondSectionEnd)
  builder.append("\n")
  builder.append(sqlGroupsThirdSection)
  builder.append("\n")
  builder.append(sqlGroupsSectionLine)
  builder.append("\n")
  builder.append(sqlGroupsListIntro)
  val thirdHiddenSize = appIdsHidden.size
  appendPlaceholders(builder, thirdHiddenSize)
  builder.append(sqlGroupsThirdSectionEnd)
  builder.append("\n")
  builder.append(sqlGroupsFourthSection)
  builder.append("\n")
  builder.append(sqlGroupsSectionLine)
  builder.append("\n")
  builder.append(sqlGroupsListIntro)
  val fourthHiddenSize = appIdsHidden.size
  appendPlaceholders(builder, fourthHiddenSize)
  // The argument count is 1 + full + 2 × visible + 3 × hidden. With 2 full, 3 visible and 1 hidden
  // ids it is 2 + 1 + 3 + 1 + 3 + 1 + 1 = 12.
  val query = RoomSQLiteQuery.acquire(
    builder.append(sqlGroupsFourthSectionEnd).append("\n").append(sqlGroupsTail).append("\n").toString(),
    fullSize + 1 + firstVisibleSize + firstHiddenSize + secondVisibleSize + thirdHiddenSize + fourthHiddenSize,
  )
  // SQLite arguments are one-based; gamesPlayer takes index 1, so its placeholder must come before
  // every id placeholder in the assembled SQL.
  var index = 1
  query.bindString(index++, gamesPlayer)
  for (item in appIdsFull) {
    query.bindLong(index++, item.toLong())
  }
  for (item in appIdsVisible) {
    query.bindLong(index++, item.toLong())
  }
  for (item in appIdsHidden) {
    query.bindLong(index++, item.toLong())
  }
  for (item in appIdsVisible) {
    query.bindLong(index++, item.toLong())
  }
  for (item in appIdsHidden) {
    query.bindLong(index++, item.toLong())
  }
  for (item in appIdsHidden) {
    query.bindLong(index++, item.toLong())
  }
  return CoroutinesRoom.createFlow(impl.__db, false, arrayOf(watchedTable), AchievementEntryCursorLoader(impl.__db, query))
}

public suspend fun AchievementDao.updateEntriesByKey(
    gamesPlayer: String,
    entries: List<AchievementEntry>,
    achievements: Int,
) {
  // Each entry is updated in its own write transaction, keyed by its title. A failure partway
  // leaves the earlier entries updated, and an empty list issues no query.
  for (entry in entries) {
    val impl = this as AchievementDao_Impl
    CoroutinesRoom.execute(impl.__db, true, UpdateEntryCallable(impl, gamesPlayer, achievements, entry.title))
  }
}

public suspend fun AchievementDao.updateEntriesByKeyDefault(
    gamesPlayer: String,
    entries: List<AchievementEntry>,
    achievements: Int = 3,
) = (this as AchievementDao_Impl).updateEntriesByKey(gamesPlayer, entries, achievements)

public fun AchievementDao.observeLevelByKey(
    gamesPlayer: String,
    achievements: Int = 4,
): Flow<List<AchievementEntry>> {
  val impl = this as AchievementDao_Impl
  // The player is bound at index 1 and achievements at index 2.
  val query = RoomSQLiteQuery.acquire(sqlObserveLevelByKey, 2)
  query.bindString(1, gamesPlayer)
  query.bindLong(2, achievements.toLong())
  return CoroutinesRoom.createFlow(impl.__db, false, arrayOf(watchedTable), AchievementEntryLoader(impl.__db, query))
}

public suspend fun AchievementDao.replaceEntriesByKey(
    gamesPlayer: String,
    entries: List<AchievementEntry>,
    type: Int,
) {
  // As in updateEntriesByKey, each entry gets a separate write transaction keyed by its title.
  for (entry in entries) {
    val impl = this as AchievementDao_Impl
    CoroutinesRoom.execute(impl.__db, true, ReplaceEntryCallable(impl, gamesPlayer, type, entry.title))
  }
}

public suspend fun AchievementDao.replaceEntriesByKeyDefault(
    gamesPlayer: String,
    entries: List<AchievementEntry>,
    type: Int = 5,
) = (this as AchievementDao_Impl).replaceEntriesByKey(gamesPlayer, entries, type)

public suspend fun AchievementDao.upsertEntries(vararg entries: AchievementEntry) {
  val resolved = ArrayList<AchievementEntry>(entries.size)
  for (entry in entries) {
    val impl = this as AchievementDao_Impl
    // The stored match is looked up by achievementId and title, in a read separate from the final
    // insert. Duplicates within entries each see only the stored row, never each other's merged
    // result.
    val query = RoomSQLiteQuery.acquire(sqlGetEntry, 2)
    query.bindString(1, entry.achievementId)
    query.bindString(2, entry.title)
    val signal = createCancellationSignal()
    val existing: AchievementEntry? = CoroutinesRoom.execute(impl.__db, false, signal, AchievementEntryQuery(impl.__db, query))
    // When the stored entry differs in points, the one with the higher points is kept and its progress counts take the larger values.
    resolved += if (existing == null) {
      entry
    } else {
      if (existing.points != entry.points) {
        // Points differ on this path, so the >= never decides a tie. With stored points 10,
        // progress 5, maxProgress 8 and incoming points 20, progress 3, maxProgress 6, sortOrder
        // 2, the result is the incoming entry with progress 5, maxProgress 8 and sortOrder 2.
        // sortOrder always comes from the incoming entry, even when the stored one wins.
        val preferred = if (entry.points >= existing.points) entry else existing
        preferred.copy(
          progress = maxOf(entry.progress, existing.progress),
          maxProgress = maxOf(entry.maxProgress, existing.maxProgress),
          sortOrder = entry.sortOrder,
        )
      } else {
        entry
      }
    }
  }

  val merged = resolved.toTypedArray()
  val impl = this as AchievementDao_Impl
  // All resolved entries go to a single write call as a copy of the array; an empty vararg still
  // makes the call, with an empty array.
  CoroutinesRoom.execute(impl.__db, true, InsertEntriesCallable(impl, merged.copyOf()))
}

fun initStrings(runTwice: Boolean) {
  if (runTwice) {
    // With runTwice true the nested call assigns every field, then the assignments below run
    // again, and the second write is the one that stays.
    initStrings(false)
  }
  // The builders concatenate these fragments with no separators except the explicit newlines they
  // append, so each fragment must carry any spacing its neighbour needs.
  sqlObserveLevelByKey = SqlStatement.decode("")
  sqlIdsPlaceholderPrefix = SqlStatement.decode("")
  sqlGroupsFirstSection = SqlStatement.decode("")
  sqlGetScoreByKey = SqlStatement.decode("")
  sqlGetMaxByKey = SqlStatement.decode("")
  sqlGroupsFirstSectionEnd = SqlStatement.decode("")
  sqlGroupsTail = SqlStatement.decode("")
  watchedTable = SqlStatement.decode("")
  sqlGroupsFourthSection = SqlStatement.decode("")
  sqlGroupsListIntro = SqlStatement.decode("")
  sqlGroupsFirstSectionSplit = SqlStatement.decode("")
  sqlGroupsSectionLine = SqlStatement.decode("")
  sqlGroupsThirdSectionEnd = SqlStatement.decode("")
  sqlGroupsFourthSectionEnd = SqlStatement.decode("")
  sqlGetEntry = SqlStatement.decode("")
  sqlEntriesByKeyAndIdsHead = SqlStatement.decode("")
  sqlGroupsFirstLine = SqlStatement.decode("")
  sqlGroupsSecondSectionEnd = SqlStatement.decode("")
  sqlGroupsSecondSection = SqlStatement.decode("")
  sqlGroupsHead = SqlStatement.decode("")
  sqlGetRankByKey = SqlStatement.decode("")
  sqlGroupsThirdSection = SqlStatement.decode("")
}
