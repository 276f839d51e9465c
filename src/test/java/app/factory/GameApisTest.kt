/*
 * Exercises the stats, notifications, achievements, leaderboards and deep-link APIs that
 * AppServices builds, driving each through its public calls and checking the NetflixResult it
 * reports or the event it leaves in the event log. The platform, user agent and repository are
 * proxies whose lambdas pick an answer by the called method's name. The platform proxy keeps every
 * listener registered with it, so a test makes the platform ready by calling onUserAgentReady on
 * each one itself. The repository builds its response from whatever the mutable answer function
 * gives at the moment of the call, so a test sets answer before the call it affects. Callback
 * results come back through await, which pumps the main looper until the callback fires.
 */
package app.factory

import achievements.graphql.MaybeNodeWrapper
import achievements.graphql.NameWithFragment
import achievements.graphql.ResponseData
import achievements.graphql.ResponseEntry
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import app.agent.AgentServices
import app.agent.AppHolder
import app.agent.PlatformAgent
import app.agent.PlatformListener
import app.auth.session.GamerAccessAgent
import app.graphql5.AchievementStatusWrapper
import app.graphql5.AggregatedStat2
import app.graphql5.FragmentData
import app.graphql5.SectionData
import app.graphql5.SectionsFragmentData
import com.netflix.cl.Logger
import com.netflix.cl.model.context.DeepLinkInput
import com.netflix.cl.model.event.discrete.AppHeartbeat
import com.netflix.cl.model.event.discrete.game.LeaderboardEventStarted
import com.netflix.cl.model.event.discrete.PushNotificationPresented
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.messaging.notifications.NotificationEvent
import com.netflix.games.progression.achievements.Achievement
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardOption.CURRENT
import com.netflix.games.progression.stats.AggregatedStat
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.nfgsdk.internal.field
import com.netflix.nfgsdk.internal.gameContextWithoutItsConstructor
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import com.netflix.nfgsdk.internal.proxy
import com.netflix.nfgsdk.internal.sendEnvelopesHere
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The game's APIs as it gets them (AppServices, which NetflixGames hands out, builds each with its
 * factory); the platform, its user agent and the GraphQL repository are doubles. GameAppContext can't be constructed
 * here (its crypto config stops on StringUtils), so it is allocated without its constructor with the application set.
 */
@RunWith(RobolectricTestRunner::class)
class GameApisTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Filled by the platform proxy whenever the code under test registers a listener; tests call
     * onUserAgentReady on each to announce the user agent.
     */
    private val listeners = mutableListOf<PlatformListener>()
    /**
     * Read anew on every repository call, so reassigning it switches the server's reply between
     * calls; the default gives a response with null data, and a throwing function makes the call
     * fail with that exception.
     */
    private var answer: () -> Query.Data? = { null }

    /**
     * Only getContext gets an answer, the application; every other method returns null.
     */
    private val clientContext: PlatformClientContext = proxy { name, _ -> if (name == "getContext") app else null }
    private val agents = AgentServices(clientContext, listOf(GamerAccessAgent(clientContext, emptyList<String>())))
    /**
     * Several method names are accepted for the registry and for listener registration, so the
     * listener lands in listeners whichever one is called; registration returns null, as a call
     * with no result would.
     */
    private val platform: NetflixPlatform = proxy { name, args ->
        when (name) {
            "agents", "getAgentProvider" -> agents
            "addListener", "registerListener", "addPlatformListener" -> listeners.add(args!![0] as PlatformListener).let { null }
            else -> null
        }
    }

    /**
     * The method name is ignored, so any repository call gets a response built from its first
     * argument as the operation, a fresh random request id and the current answer.
     */
    private val repository: GraphQLRepository = proxy { _, args ->
        @Suppress("UNCHECKED_CAST")
        ApolloResponse.Builder(args!![0] as Query<Query.Data>, UUID.randomUUID(), answer()).build()
    }

    private val gameContext = gameContextWithoutItsConstructor(app)
    /**
     * Reports no logged-in user, yet still hands out the game context, the repository and a fixed
     * profile guid, which the stats and achievements calls in these tests read.
     */
    private val userAgent: UserAgent = proxy { name, _ ->
        when (name) {
            "getClientContext" -> gameContext
            "getGraphQLRepository" -> repository
            "getCurrentProfileGuid" -> "profile-1"
            "isUserLoggedIn" -> false
            else -> null
        }
    }

    private val services = AppServices(platform, gameContext)

    /**
     * Turns a callback call into a returned result: the callback stores its argument, then the
     * main looper is pumped until the result appears or the counted time reaches 10 seconds, and
     * checkNotNull fails the test if none came.
     */
    private fun <T> await(call: ((NetflixResult<T>) -> Unit) -> Unit): NetflixResult<T> {
        var result: NetflixResult<T>? = null
        call { result = it }
        var waited = Duration.ZERO
        // Each round counts 25 ms (20 ms of looper time plus a 5 ms sleep) and ignores the time
        // the round really takes, so the real wait can run past 10 seconds.
        while (result == null && waited < Duration.ofSeconds(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
            waited += Duration.ofMillis(25)
        }
        return checkNotNull(result)
    }

    @Test
    fun anAggregatedStatIsTheServersOnceTheUserAgentIsReadyAndANetworkFailureIsItsError() {
        val stats = services.statsApi.value
        // Before any listener has heard of the user agent, the stat request ends with error code
        // -2 instead of reaching the repository.
        assertEquals(-2, await<AggregatedStat> { done -> stats.getAggregatedStat("coins") { done(it) } }.error?.code)

        // From here the stats API has a user agent, so the next request goes through the
        // repository.
        listeners.forEach { it.onUserAgentReady(userAgent) }
        // The response's nested fragment carries the stat "coins" with value 40, which the API
        // reports as AggregatedStat("coins", 40).
        answer = { MaybeNodeWrapper(NameWithFragment("", SectionsFragmentData("", AggregatedStat2("coins", 40), null, null))) }
        assertEquals(AggregatedStat("coins", 40), await<AggregatedStat> { done -> stats.getAggregatedStat("coins") { done(it) } }.data)

        // Every repository call now throws a network exception; the API turns it into error code
        // -7 rather than letting it escape.
        answer = { throw ApolloNetworkException("offline") }
        assertEquals(-7, await<AggregatedStat> { done -> stats.getAggregatedStat("coins") { done(it) } }.error?.code)
    }

    @Test
    fun notificationsAreEnabledAsTheSystemSays() {
        val notifications = services.notificationsApi.value
        // Robolectric's notification manager shadow starts with notifications enabled, so the API
        // reports true until the shadow is switched off.
        assertTrue(notifications.areNotificationsEnabled())
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        assertFalse(notifications.areNotificationsEnabled())
    }

    @Test
    fun aNotificationEventGoesToTheEventLogAsItsKindWithTheGamesDataAtTheServerTime() {
        AppHolder.setClientContext(clientContext) // as the platform's start sets it; the server clock reads it
        // Envelopes the event logger sends after this point are collected where the test can read
        // them.
        val envelopes = sendEnvelopesHere()

        // before and after bracket both the call and the flush, so the logged time can be checked
        // to fall between them.
        val before = System.currentTimeMillis()
        services.notificationsApi.value.handleNotificationEvent(NotificationEvent.PRESENTED, """{"campaign":"spring"}""")
        val deadline = before + 10_000
        // Retries the flush every 10 ms until it returns true or 10 seconds pass, since the event
        // may not be queued yet when the call returns.
        while (!Logger.flush() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        val after = System.currentTimeMillis()

        // The last envelope holds the flushed batch; its one snapshot holds one operation, whose
        // value is the logged event.
        val logged = envelopes.last()
        val snapshot = (logged.field("snapshosts") as List<*>).single()!!
        val event = (snapshot.field("operations") as List<*>).single()!!.field("value") as PushNotificationPresented
        // The JSON string passed to handleNotificationEvent comes back as the event's tracking
        // info with its campaign key unchanged.
        assertEquals("spring", event.trackingInfo().toJSONObject().getString("campaign"))
        // the event's keys are hidden (empty), so its last field, the presented time, is what its JSON keeps
        val time = logged.toJSONObject().getJSONArray("").getJSONArray(0).getJSONObject(0).getJSONObject("value").getLong("")
        // The range is inclusive at both ends, so a time equal to before or after passes.
        assertTrue(time in before..after)
    }

    @Test
    fun achievementsListedOrUnlockedBeforeThePlatformIsReadyAreAnInternalError() {
        val achievements = services.achievementsApi.value
        // Neither call waits for the platform: with no platform agent in the registry, listing and
        // unlocking both answer INTERNAL at once.
        assertEquals(ErrorCodes.Common.INTERNAL, await<List<Achievement>> { done -> achievements.getAchievements { done(it) } }.error?.code)
        assertEquals(ErrorCodes.Common.INTERNAL, await<Achievement> { done -> achievements.unlockAchievement("first") { done(it) } }.error?.code)
    }

    /**
     * The platform ready as its start leaves it: the platform agent's account agent has the user agent (as
     * PlatformAgent.performInit hands it on), then the listeners hear of it. The server answers [entries] to the
     * achievements query; their type names are hidden (empty), so an empty name reads as unlocked and another as neither.
     * (The sync that the ready call starts in the background stops at the achievement database, whose name is hidden.)
     */
    private fun readyWithAchievements(vararg entries: Pair<String, String>) {
        // Put into the registry under its own agent name, so the achievements API finds this agent
        // through the platform's agents.
        val platformAgent = PlatformAgent(clientContext, emptyList<String>())
        agents.agentsByName[platformAgent.agentName] = platformAgent
        // runBlocking makes the account agent's handover finish before the listeners are told, the
        // order the platform's start keeps.
        runBlocking { platformAgent.accountAgent.onUserAgentReady(userAgent) }
        listeners.forEach { it.onUserAgentReady(userAgent) }
        // Each pair becomes one response entry: the first element is the achievement id, the
        // second the type name its status fragment carries.
        answer = { ResponseData(entries.map { (id, type) -> ResponseEntry(SectionData(id, null, AchievementStatusWrapper("", FragmentData(type, null, null))), "") }) }
    }

    @Test
    fun theAchievementsListedAreTheServersWithOnlyTheUnlockedOnesOpen() {
        val achievements = services.achievementsApi.value
        // "first" has the empty type name and so reads as unlocked; "cave" has another name and
        // reads as neither.
        readyWithAchievements("first" to "", "cave" to "other")
        val listed = await<List<Achievement>> { done -> achievements.getAchievements { done(it) } }
        // The server's order is kept; the unlocked one gets false as its second argument and the
        // other true.
        assertEquals(listOf(Achievement("first", false), Achievement("cave", true)), listed.data)
    }

    @Test
    fun unlockingGivesAnUnlockedAchievementAndAnErrorForALockedOrAnUnknownOne() {
        val achievements = services.achievementsApi.value
        readyWithAchievements("first" to "", "cave" to "other")
        // Unlocking the unlocked "first" returns it as listed, the known but not unlocked "cave"
        // gives INTERNAL, and an id missing from the server's entries gives ACHIEVEMENT_NOT_FOUND.
        assertEquals(Achievement("first", false), await<Achievement> { done -> achievements.unlockAchievement("first") { done(it) } }.data)
        assertEquals(ErrorCodes.Common.INTERNAL, await<Achievement> { done -> achievements.unlockAchievement("cave") { done(it) } }.error?.code)
        assertEquals(ErrorCodes.Achievements.ACHIEVEMENT_NOT_FOUND, await<Achievement> { done -> achievements.unlockAchievement("gone") { done(it) } }.error?.code)
    }

    @Test
    fun theAchievementsPanelOpensFromTheApiThroughTheSdksPanelFlow() {
        val achievements = services.achievementsApi.value
        // With no entries the server lists nothing; opening the panel needs only the ready
        // platform.
        readyWithAchievements()
        achievements.showAchievementsPanel()
        val deadline = System.currentTimeMillis() + 10_000
        var started: Intent? = null
        // The activity is started through posted work, so each round idles the main looper and
        // then checks Robolectric's record of started activities, stopping at the first one or
        // after 10 seconds.
        while (started == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(app).nextStartedActivity
        }
        assertEquals(AchievementsActivity::class.java.name, checkNotNull(started).component?.className)
    }

    // Past the start event each call's job stops on StringUtils (LeaderboardApi.validateRequest checks the name with it).
    @Test
    fun eachLeaderboardCallIsLoggedAsStartedWithItsKindAndTheBoardsName() {
        val envelopes = sendEnvelopesHere()
        val boards = services.leaderboardsApi.value
        // Five calls in a row with no-op callbacks; only the start event each one logs is checked.
        boards.getLeaderboardInfo("weekly", CURRENT) {}
        boards.getTopLeaderboardEntries("weekly", 10, CURRENT) {}
        boards.getPlayerCentricLeaderboardEntries("weekly", 10, CURRENT) {}
        boards.getPlayerLeaderboardEntry("weekly", CURRENT) {}
        boards.getMoreLeaderboardEntries("weekly", "entry-5", 10, FetchDirection.FORWARD, CURRENT) {}
        // One flush sends one envelope, so envelopes.single() holds the start events of all five
        // calls.
        Logger.flush()

        // Each snapshot's first operation value is taken; other events can be among them, hence
        // the filter by type below.
        val events = (envelopes.single().field("snapshosts") as List<*>).map { (it!!.field("operations") as List<*>).first()!!.field("value") }
        val started = events.filterIsInstance<LeaderboardEventStarted>()
        // The request kinds must appear in the order the calls were made.
        assertEquals(listOf("fetchInfo", "fetchTop", "fetchAroundUser", "fetchUser", "fetchMore"), started.map { "${it.field("requestType")}" })
        assertEquals(List(5) { "weekly" }, started.map { it.field("leaderboardName") })
    }

    // The link's own text is not kept (the origin put in its place is hidden, empty): what stays is whether the game processed it.
    @Test
    fun aDeepLinkGoesIntoTheEventLogsStateWithWhetherTheGameProcessedIt() {
        val envelopes = sendEnvelopesHere()
        // Drops any DeepLinkInput context already on the logger, so the one found below can only
        // come from this call.
        Logger.removeExclusiveContext(DeepLinkInput::class.java)
        services.deepLinksApi.value.handleDeepLink("game://level/1", false)

        var link: DeepLinkInput? = null
        val deadline = System.currentTimeMillis() + 10_000
        // Each round logs a heartbeat and flushes so that a new envelope carries the current
        // state, stopping once that state holds exactly one DeepLinkInput or 10 seconds pass.
        while (link == null && System.currentTimeMillis() < deadline) {
            Logger.logEvent(AppHeartbeat())
            Logger.flush()
            link = (envelopes.last().field("currentState") as Map<*, *>).values.filterIsInstance<DeepLinkInput>().singleOrNull()
            Thread.sleep(10)
        }
        // The url field holds "false", the processed flag passed to handleDeepLink.
        assertEquals("false", checkNotNull(link).field("url"))
    }
}
