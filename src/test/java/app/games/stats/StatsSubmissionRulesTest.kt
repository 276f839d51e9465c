/*
 * Tests StatsSubmitter through StatsApiImpl with an in-memory DAO, a platform proxy that keeps the
 * listener the submitter registers, and a repository that accepts only mutate and records each
 * request. Queued records land in the DAO list and stay there until the test calls
 * onUserAgentReady on that listener; the submitter then sends them and deletes them from the DAO.
 * A record submitted now does not stay in the queue: its callback gets PLATFORM_NOT_INITIALIZED
 * before the user agent and the submitted record after it.
 */
package app.games.stats

import android.os.Looper
import app.agent.PlatformListener
import app.graphql5.MediaFragmentData
import achievements.graphql.ItemList
import com.apollographql.apollo3.api.ApolloResponse
import com.netflix.games.NetflixResult
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.progression.stats.StatRecord
import com.netflix.games.progression.stats.SubmitStatRecordResult
import com.netflix.games.progression.stats.db.Stat
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import com.netflix.nfgsdk.internal.proxy
import dao.StatsDao
import java.time.Duration
import java.util.UUID
import operations.StatRecordResponse
import operations.SubmitStatRecordRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stats.StatsReportable

/**
 * A queued stat record waits in the queue until the platform hands over its user agent and then goes out with the
 * queue; a record submitted now answers the game at once, with an error while there is no user agent yet. The
 * queue's database has a hidden file name, so the submitter is given its DAO, and the server is a repository whose
 * answer has one success per record.
 */
@RunWith(RobolectricTestRunner::class)
class StatsSubmissionRulesTest {
    /**
     * Each DAO method locks this list, so the submitter's work and the test's reads never run over
     * it at the same time.
     */
    private val queue = mutableListOf<Stat>()
    private val sent = mutableListOf<SubmitStatRecordRequest>()
    /**
     * Only the last registered listener is kept; the tests call it directly.
     */
    private var listener: PlatformListener? = null

    private val dao = object : StatsDao {
        override fun insert(stat: Stat) { synchronized(queue) { queue.add(stat) } }
        override fun getAll(): List<Stat> = synchronized(queue) { queue.toList() }
        // removeAll drops every queued element equal to one of the given stats.
        override fun delete(stats: List<Stat>) { synchronized(queue) { queue.removeAll(stats) } }
    }

    private val repository: GraphQLRepository = proxy { name, args ->
        check(name == "mutate")
        // A call that is not mutate fails the check above and with it the test.
        val request = args!![0] as SubmitStatRecordRequest
        synchronized(sent) { sent.add(request) }
        // One StatRecordResponse per stat in the request, so every record of a batch is answered.
        ApolloResponse.Builder(request, UUID.randomUUID(), ItemList(request.stats.map { StatRecordResponse("", MediaFragmentData("", null, null, null)) })).build()
    }

    private val userAgent: UserAgent = proxy { name, _ ->
        when (name) {
            "getGraphQLRepository" -> repository
            "getCurrentProfileGuid" -> "profile-1"
            else -> null
        }
    }

    private val platform: NetflixPlatform = proxy { name, args ->
        if (name == "addListener" || name == "registerListener") listener = args!![0] as PlatformListener
        null
    }

    /**
     * The reporter does nothing, and the final lambda throws if called, since these tests never
     * ask for an aggregated stat.
     */
    private val submitter = StatsSubmitter(
        object : StatsReportable { override fun reportStats(stats: ArrayList<Stat>) {} },
        RuntimeEnvironment.getApplication(), platform, 5_000L, dao
    ) { error("no aggregated stat here") }

    private val stats = StatsApiImpl(submitter)

    /**
     * Polls done while idling the main looper for 20 ms and sleeping 5 ms per round, counting 25
     * ms each, up to 10 seconds, then asserts done so that a timeout fails the test.
     */
    private fun await(done: () -> Boolean) {
        var waited = Duration.ZERO
        while (!done() && waited < Duration.ofSeconds(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
            waited += Duration.ofMillis(25)
        }
        assertTrue(done())
    }

    @Test
    fun aQueuedRecordWaitsForTheUserAgentAndThenGoesOutWithTheQueue() {
        stats.submitStatRecord(StatRecord("level", 3))
        stats.submitStatRecord(StatRecord("coins", 40))
        // Both records reach the DAO, and the repository has not been called.
        await { dao.getAll().size == 2 }
        assertTrue(synchronized(sent) { sent.isEmpty() })

        listener!!.onUserAgentReady(userAgent)
        await { dao.getAll().isEmpty() }
        // listOf(2) means exactly one mutate request, carrying both queued stats.
        assertEquals(listOf(2), synchronized(sent) { sent.map { it.stats.size } })
    }

    @Test
    fun aRecordSubmittedNowAnswersTheGameAtOnce() {
        var before: NetflixResult<SubmitStatRecordResult>? = null
        stats.submitStatRecordNow(StatRecord("level", 3)) { before = it }
        await { before != null }
        // Before the user agent, the callback still runs, with PLATFORM_NOT_INITIALIZED.
        assertEquals(ErrorCodes.Common.PLATFORM_NOT_INITIALIZED, before!!.error?.code)

        listener!!.onUserAgentReady(userAgent)
        var after: NetflixResult<SubmitStatRecordResult>? = null
        stats.submitStatRecordNow(StatRecord("level", 4)) { after = it }
        await { after != null }
        assertEquals(StatRecord("level", 4), after!!.data?.submittedStat)
        // The record went straight out, so nothing was left in the DAO.
        assertTrue(dao.getAll().isEmpty())
    }
}
