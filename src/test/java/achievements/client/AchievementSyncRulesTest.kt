/*
 * Runs AchievementSynchronizer over two pending entries, a1 and a2, against a GraphQLRepository
 * proxy whose mutate answer comes from a lambda, and checks each outcome. A receipt that matches a
 * pending entry gives one success with its flags cleared. A missing answer, a missing account id
 * or a network error give every entry the matching status. It also calls
 * AchievementFetcher.toEntries on a hand-built section to check how an unlocked achievement is
 * stored.
 */
package achievements.client

import achievements.data.AchievementCategory
import achievements.data.AchievementFlags
import achievements.graphql.AchievementResult
import achievements.graphql.AchievementsData
import achievements.graphql.FieldData2
import achievements.graphql.ResponseEntry
import achievements.reporting.ErrorReporterProvider
import app.achievements.AchievementStatus
import app.graphql5.AchievementEdge
import app.graphql5.AchievementStatusWrapper
import app.graphql5.DetailFragment
import app.graphql5.FragmentData
import app.graphql5.SectionData
import app.graphql5.UnlockRecord
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import java.lang.reflect.Proxy
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The achievement list as the sync stores it, and the read receipts it sends for the unlocked entries not yet read.
 * The server's type names are hidden (empty at run time), so every answer reads as the first type its reader checks.
 */
@RunWith(RobolectricTestRunner::class)
class AchievementSyncRulesTest {
    /**
     * Reports are dropped; these tests check only the outcomes.
     */
    private val reporter = object : ErrorReporterProvider {
        override fun report(status: AchievementStatus, actionType: AchievementActionType, details: String?, error: Exception) {}
    }

    /**
     * All three flags are false, so each entry is unlocked and unread and counts as pending a read
     * receipt.
     */
    private fun entry(id: String) = AchievementEntry(
        "profile-1", id, null, null, null, null, null, 1L, 0L, 0L, AchievementCategory.DEFAULT, null, 0,
        AchievementFlags.of(false, false, false), 0, 0, 0
    )

    /** A repository whose mutations answer with [answer] (or throw what it throws). */
    private fun repository(answer: () -> AchievementsData?): GraphQLRepository =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GraphQLRepository::class.java)) { _, method, args ->
            check(method.name == "mutate")
            // The proxy receives the mutation as Object, so the cast cannot be checked.
            @Suppress("UNCHECKED_CAST")
            ApolloResponse.Builder(args[0] as Mutation<AchievementsData>, UUID.randomUUID(), answer()).build()
        } as GraphQLRepository

    /**
     * Each sync starts from the same two pending entries, so the tests do not share state.
     */
    private fun sync(accountId: String?, answer: () -> AchievementsData?) = runBlocking {
        AchievementSynchronizer(accountId, listOf(entry("a1"), entry("a2")), repository(answer), reporter).syncAchievements()
    }

    @Test
    fun aConfirmedReceiptMarksItsEntryReadAndAReceiptForNoPendingEntryIsDropped() {
        // The answer confirms a1 and also an id, zz, that matches no stored entry; only a1 comes
        // back as an outcome.
        val outcomes = sync("profile-1") {
            AchievementsData(listOf(AchievementResult("", FieldData2("a1", "", "2026"), null, null), AchievementResult("", FieldData2("zz", "", "2026"), null, null)))
        }
        val read = outcomes.single() as AchievementOutcome.SuccessOutcome
        assertEquals("a1", read.achievement.title)
        // The confirmed entry's flags become none, which isPending rejects.
        assertEquals(AchievementFlags.none, read.achievement.visibility)
        assertTrue(!AchievementCategory.isPending(read.achievement.visibility))
    }

    @Test
    fun withoutAnAnswerOrAProfileOrTheNetworkEachEntryKeepsItsReason() {
        // An empty answer list gives NO_DATA for both entries.
        assertEquals(listOf(AchievementStatus.NO_DATA, AchievementStatus.NO_DATA), sync("profile-1") { AchievementsData(emptyList()) }.map { it.status })
        // Here the answer throws if it is ever asked for, and both entries must still report
        // MISSING_ACCOUNT.
        assertEquals(listOf(AchievementStatus.MISSING_ACCOUNT, AchievementStatus.MISSING_ACCOUNT), sync(null) { error("not sent") }.map { it.status })
        // A network exception thrown by the repository maps to NETWORK_ERROR for each entry.
        assertEquals(
            listOf(AchievementStatus.NETWORK_ERROR, AchievementStatus.NETWORK_ERROR),
            sync("profile-1") { throw ApolloNetworkException("offline") }.map { it.status }
        )
    }

    @Test
    fun anUnlockedAchievementIsStoredUnreadWithItsProgressTargetAndAnEmptyListIsNoData() {
        // The repository answers null; this test uses only toEntries.
        val fetcher = AchievementFetcher("profile-1", repository { null }, reporter)
        // An a1 section whose detail carries sort order 5 and whose status holds an unlock record,
        // so it reads as unlocked.
        val section = SectionData(
            "a1",
            AchievementEdge("", DetailFragment("def-1", "First win", null, "https://example.invalid/a1.png", null, null, 5)),
            AchievementStatusWrapper("", FragmentData("", UnlockRecord("2026", null), null))
        )
        val stored = fetcher.toEntries(listOf(ResponseEntry(section, "")), "profile-1").achievements!!.single()
        assertEquals("a1", stored.title)
        assertEquals(5, stored.sortOrder)
        // Stored unlocked and unread, so it waits for a read receipt.
        assertTrue(AchievementCategory.isPending(stored.visibility))
        // An empty response list gives NO_DATA rather than an empty success.
        assertEquals(AchievementStatus.NO_DATA, fetcher.toEntries(emptyList(), "profile-1").status)
    }
}
