/*
 * Drives LeaderboardBackendImpl through reflection proxies that record every query the backend
 * sends instead of executing it. The tests check which query type a fetch of more entries picks
 * for each direction, and which cursors toPage keeps. The repository proxy answers each query with
 * a response that has no data, so the backend may throw after sending. The tests therefore read
 * only what was asked, not what came back.
 */
package app.leaderboard

import achievements.graphql.EntriesQuery
import achievements.graphql.SearchQuery
import app.auth.session.GamerAccessAgent
import app.graphql5.FlagFragment
import app.graphql5.NodeWithItems
import app.graphql5.PageInfoWrapper
import app.leaderboard.LeaderboardBackendImpl.Companion.toPage
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Query
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import com.netflix.nfgsdk.internal.proxy
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Which query a fetch of more entries sends for each direction, and where a page keeps its cursors. */
@RunWith(RobolectricTestRunner::class)
class LeaderboardFetchRulesTest {
    /**
     * Every query the fake repository receives, in call order; the first test destructures it as
     * forward, then backward.
     */
    private val asked = mutableListOf<Query<*>>()

    /**
     * Takes the first argument of any repository call as the query, so the query is recorded
     * whichever repository method the backend calls.
     */
    private val repository: GraphQLRepository = proxy { _, args ->
        @Suppress("UNCHECKED_CAST")
        val query = args!![0] as Query<Query.Data>
        asked.add(query)
        ApolloResponse.Builder(query, UUID.randomUUID(), null).build()
    }

    /**
     * Only these two user-agent methods answer; every other call returns null.
     */
    private val userAgent: UserAgent = proxy { name, _ ->
        when (name) {
            "getGraphQLRepository" -> repository
            "getCurrentProfileGuid" -> "profile-1"
            else -> null
        }
    }

    /**
     * The access agent gets only an Android context, taken from Robolectric's application.
     */
    private val backend = LeaderboardBackendImpl(GamerAccessAgent(proxy<PlatformClientContext> { name, _ -> if (name == "getContext") RuntimeEnvironment.getApplication() else null }, emptyList<String>()))

    @Test
    fun moreEntriesForwardAreSearchedAfterTheCursorAndBackwardAreReadBeforeIt() {
        // The declaration order of FetchDirection.entries decides which query lands first in
        // asked.
        for (direction in FetchDirection.entries) {
            // runCatching lets the loop reach the second direction even when the empty response
            // makes a fetch throw.
            runCatching { runBlocking { backend.fetchMoreEntries(userAgent, "weekly", "entry-5", 10, direction, LeaderboardOption.CURRENT) } }
        }
        val (forward, backward) = asked
        assertTrue(forward is SearchQuery && forward.cursor == "entry-5" && forward.limit == 10)
        assertTrue(backward is EntriesQuery && backward.cursor == "entry-5" && backward.limit == 10)
    }

    @Test
    fun aPageKeepsACursorOnlyOnTheSideWithMoreEntries() {
        // With enabled true and visible false, toPage drops "start" to a null start cursor and
        // keeps "end", so only the after-end side reports more entries.
        val page = NodeWithItems(PageInfoWrapper("", FlagFragment("start", "end", enabled = true, visible = false)), emptyList()).toPage()
        assertNull(page.startCursor)
        assertEquals("end", page.endCursor)
        assertTrue(page.hasMoreAfterEnd())
        assertFalse(page.hasMoreBeforeStart())
    }
}
