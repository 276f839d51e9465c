/*
 * Exercises the profiles and access APIs that AppServices builds, with the platform's readiness,
 * the signed-in profile and the server's answer held in mutable fields that a test changes between
 * calls. The user agent proxy reads profile on every call, so setting it to player signs the
 * player in and leaving it null keeps them signed out. The platform proxy reports ready and
 * collects listeners, and the repository builds each response from the current answer. Callback
 * calls go through await, which idles the main looper until the result arrives; the error-screen
 * test instead drives the collected listeners with a failed status.
 */
package app.factory

import achievements.graphql.ConditionalHolder2
import achievements.graphql.Label
import achievements.graphql.NamedValue
import achievements.graphql.NodeWrapper
import achievements.graphql.NullableStringHolder
import achievements.graphql.PlayerPublicIdentity
import achievements.graphql.PublicUserResult
import achievements.graphql.PublicUsersData
import achievements.graphql.StringHolder
import achievements.graphql.ThumbnailData
import achievements.graphql.TripleFieldData
import android.app.Activity
import android.os.Looper
import app.agent.AgentServices
import app.agent.PlatformListener
import app.auth.session.GamerAccessAgent
import app.settings.ProfileService2
import app.settings.SettingsStore
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.player.access.PlayerAccessInfo
import com.netflix.games.player.profiles.PlayerId
import com.netflix.games.player.profiles.Profile
import com.netflix.games.player.profiles.ProfileResult
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.errors.SdkErrorActivity
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.gameContextWithoutItsConstructor
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import com.netflix.nfgsdk.internal.proxy
import java.time.Duration
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The player's APIs as the game gets them (AppServices builds the access API with AccessApiFactory and the profiles API
 * with ProfilesApiFactory); the platform, the user agent (signed in on [player] or signed out) and the GraphQL
 * repository are doubles; the gamer access and profile agents are the program's own. GameAppContext can't be
 * constructed here (its crypto config stops on StringUtils), so it is allocated without its constructor, with its
 * screens as the constructor makes them.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerApisTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A copy-on-write list, so failedStartOpens can remove listeners while it iterates over them;
     * the iteration works on a snapshot.
     */
    private val listeners = CopyOnWriteArrayList<PlatformListener>()
    /**
     * What the platform's isReady returns; tests set it true once the not-ready answer has been
     * checked.
     */
    private var ready = false
    private var answer: () -> Query.Data? = { null }
    /**
     * null means signed out: isUserLoggedIn and getCurrentProfileGuid follow this field on every
     * call.
     */
    private var profile: UserProfile? = null
    /**
     * Records each language passed to the user agent's setPreferredLanguage, in call order.
     */
    private val languages = mutableListOf<String>()

    private val clientContext: PlatformClientContext = proxy { name, _ -> if (name == "getContext") app else null }
    private val repository: GraphQLRepository = proxy { _, args ->
        @Suppress("UNCHECKED_CAST")
        ApolloResponse.Builder(args!![0] as Query<Query.Data>, UUID.randomUUID(), answer()).build()
    }
    /**
     * Answers from a fixed map by method name; a method not in the map gets null.
     */
    private val player: UserProfile = proxy { name, _ ->
        mapOf("getUcid" to "ucid-1", "getProfileGuid" to "guid-1", "getFullHandle" to "Ann#1", "getGamePreferredLanguage" to "fr",
            "getGamerProfileId" to "gamer-1", "getGamerAccessToken" to "token-1")[name]
    }
    private val userAgent: UserAgent = proxy { name, args ->
        when (name) {
            "getGraphQLRepository" -> repository
            "getClientContext" -> clientContext
            "getCurrentProfile" -> profile
            "getCurrentProfileGuid" -> profile?.profileGuid
            "isUserLoggedIn" -> profile != null
            "setPreferredLanguage" -> languages.add(args!![0] as String).let { null }
            else -> null
        }
    }
    // The game's activity, started before the SDK's agents: their lifecycle tracker logs a start through Log.c's format,
    // which stops on StringUtils.
    private val game = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * A real profile agent whose settings store the legacy-access test writes to.
     */
    private val profileAgent = ProfileService2(clientContext, emptyList())

    // The agents' names are hidden (all ""), so they are keyed apart here as their own names would key them.
    private val agents = AgentServices(clientContext, emptyList()).apply {
        agentsByName += mapOf("user" to userAgent, "profile" to profileAgent, "gamer" to GamerAccessAgent(clientContext, emptyList<String>()))
    }
    /**
     * Both "initialize" and "registerListener" add their first argument as a listener, so a start
     * request registers the same way a plain registration does.
     */
    private val platform: NetflixPlatform = proxy { name, args ->
        when (name) {
            "agents", "getAgentProvider", "getAgentServices" -> agents
            "isReady" -> ready
            "initialize", "registerListener" -> listeners.add(args!![0] as PlatformListener).let { null }
            else -> null
        }
    }

    private val gameContext = gameContextWithoutItsConstructor(app)
    private val services = AppServices(platform, gameContext)

    /**
     * One idle step: advances the main looper's clock by 20 ms, running what falls due, then gives
     * background threads 5 ms.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(5)
    }

    /**
     * Makes the call with a callback that stores its result, then idles until that result is set
     * or 10 seconds of wall time pass; checkNotNull fails the test on a timeout.
     */
    private fun <T> await(call: ((NetflixResult<T>) -> Unit) -> Unit): NetflixResult<T> {
        var result: NetflixResult<T>? = null
        call { result = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) idle()
        return checkNotNull(result)
    }

    @Test
    fun theCurrentProfileIsTheSignedInPlayersOnceThePlatformIsReadyAndItsLegacyIdentityNeedsLegacyAccess() {
        val profiles = services.profilesApi.value
        // Not ready yet gives -2; ready but with no profile gives -3, so readiness is checked
        // first.
        assertEquals(-2, profiles.getCurrentProfile().error?.code)
        ready = true
        assertEquals(-3, profiles.getCurrentProfile().error?.code)

        profile = player
        val current = checkNotNull(profiles.getCurrentProfile().data)
        // Builds a Profile from the two fields so the id and the handle are compared together.
        assertEquals(Profile("ucid-1", "Ann#1"), Profile(current.playerId, current.handle))
        assertEquals("fr", current.preferredLanguage)
        // legacy access is off in the default settings
        assertEquals(-9, current.getLegacyGamerProfileId().error?.code)
        assertEquals(-9, current.getLegacyGamerAccessToken().error?.code)

        profileAgent.settingsStore.value.run { // stored settings that turn it on, as a new start reads them
            saveSettings(SettingsStore.defaultSettings.copy(zenvaDexSettingsEnabled = true))
            cachedSettings = null
        }
        // The profile fetched before the settings changed now returns the stored ids, so the
        // setting is read on each call and not when the profile was made.
        assertEquals("gamer-1", current.getLegacyGamerProfileId().data)
        assertEquals("token-1", current.getLegacyGamerAccessToken().data)
    }

    @Test
    fun settingsSavedOnAStoreAreWhatItAnswersNext() {
        val store = profileAgent.settingsStore.value
        // Read once first, so the save must replace a value the store has already answered with.
        store.getSettings()
        val changed = SettingsStore.defaultSettings.copy(zenvaDexSettingsEnabled = true)
        store.saveSettings(changed)
        assertEquals(changed, store.getSettings())
    }

    @Test
    fun otherPlayersProfilesAndThePreferredLanguageComeFromTheServerOnceThePlatformIsReady() {
        val profiles = services.profilesApi.value
        val ids = setOf(PlayerId("p1"), PlayerId("p2"))
        assertEquals(-2, await<Map<String, ProfileResult>> { done -> profiles.getProfiles(ids) { done(it) } }.error?.code)

        ready = true
        // Two users: p1 carries a handle, p2 has an identity with no handle.
        answer = { PublicUsersData(listOf(
            PublicUserResult("", PlayerPublicIdentity("p1", NamedValue("", NullableStringHolder("Ann#1"))), null, null),
            PublicUserResult("", PlayerPublicIdentity("p2", null), null, null))) }
        // The result maps each requested id to its own ProfileResult, so one player's failure does
        // not fail the request.
        val found = checkNotNull(await<Map<String, ProfileResult>> { done -> profiles.getProfiles(ids) { done(it) } }.data)
        assertEquals(Profile("p1", "Ann#1"), found["p1"]?.profile)
        assertEquals(-2003, found["p2"]?.error?.code) // a player without a handle is unavailable
        answer = { throw ApolloNetworkException("offline") }
        // A network exception fails the whole request with -7 rather than each player's entry.
        assertEquals(-7, await<Map<String, ProfileResult>> { done -> profiles.getProfiles(ids) { done(it) } }.error?.code)

        // a language the server accepts becomes the player's; without a profile there is none to set
        assertEquals(-3, await<String> { done -> profiles.setPreferredLanguage("de") { done(it) } }.error?.code)
        profile = player
        answer = { ThumbnailData(TripleFieldData("", StringHolder("de"), null, null)) }
        // With a signed-in player and the server answering "de", the call returns "de" and passes
        // it on to the user agent, which is why languages holds it.
        assertEquals("de", await<String> { done -> profiles.setPreferredLanguage("de") { done(it) } }.data)
        assertEquals(listOf("de"), languages)
        answer = { NodeWrapper(ConditionalHolder2("", Label("en"), null)) } // a reset gives the server's default
        assertEquals("en", await<String> { done -> profiles.resetPreferredLanguage { done(it) } }.data)
    }

    @Test
    fun theAuthorizationCodeIsTheServersForAPlayerWithAProfile() {
        val access = services.accessApi.value
        // Without a profile the request ends with -3 before the server is asked.
        assertEquals(-3, await<String> { done -> access.getPlayerAuthorizationCode { done(it) } }.error?.code)

        profile = player
        answer = { NodeWrapper(ConditionalHolder2("", Label("code-1"), null)) }
        assertEquals("code-1", await<String> { done -> access.getPlayerAuthorizationCode { done(it) } }.data)
        answer = { throw ApolloNetworkException("offline") }
        assertEquals(-7, await<String> { done -> access.getPlayerAuthorizationCode { done(it) } }.error?.code)
    }

    @Test
    fun theAccessButtonShowsOverTheGameForASignedInPlayerUntilTheGameHidesIt() {
        val access = services.accessApi.value
        // Signed out, no popup appears even after five idle rounds.
        access.showNetflixAccessButton(game)
        repeat(5) { idle() }
        assertNull(shadowOf(app).latestPopupWindow)

        profile = player
        access.showNetflixAccessButton(game)
        repeat(5) { idle() }
        // The button is a popup window over the game's activity; Robolectric keeps the latest one
        // shown.
        val button = shadowOf(app).latestPopupWindow
        assertTrue(button.isShowing)
        access.hideNetflixAccessButton(game)
        repeat(5) { idle() }
        // Hiding dismisses the same popup window that was shown.
        assertFalse(button.isShowing)
    }

    /**
     * Simulates a failed platform start and returns the class name of the first activity started
     * afterwards, or null after 10 seconds. Each round takes every listener registered so far out
     * of the list before telling it NETWORK_ERROR, so each listener hears of the failure once, and
     * listeners registered later are handled in later rounds.
     */
    private fun failedStartOpens(): String? {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            listeners.forEach { listeners.remove(it); it.onStatusChanged(NetflixStatus(StatusCode.NETWORK_ERROR)) }
            idle()
            shadowOf(app).nextStartedActivity?.let { return it.component?.className }
        }
        return null
    }

    // The screen's end can't be told back to the request: its session key goes in an extra whose name is hidden, and
    // the status extras (also under "") overwrite it.
    @Test
    fun anAccessRequestOrTheAccessUiWhenThePlatformFailsToStartOpensTheErrorScreen() {
        var result: NetflixResult<PlayerAccessInfo>? = null
        val access = services.accessApi.value
        access.requestPlayerAccess { result = it }
        assertEquals(SdkErrorActivity::class.java.name, failedStartOpens())
        // The error screen opens, yet the request's callback never runs.
        assertNull(result)

        access.showNetflixAccessUIIfNecessary()
        // The access UI takes the same path: it waits on the start, and the failure opens the same
        // error screen.
        assertEquals(SdkErrorActivity::class.java.name, failedStartOpens())
    }
}
