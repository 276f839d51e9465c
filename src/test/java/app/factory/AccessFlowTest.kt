package app.factory

import achievements.graphql.AccountInfo
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import app.actions.ActionEntry
import app.agent.AgentServices
import app.agent.PlatformListener
import app.access.AccessApiImpl
import app.access.AccessLevel
import app.access.PlayerAccessManager
import app.auth.session.GamerAccessAgent
import app.crashreporting.CrashReporterConfigStore
import app.crashreporting.CrashReporterHolder
import app.graphql5.DetailsFragmentData
import app.settings.ProfileService2
import app.settings.SettingsStore
import com.netflix.games.NetflixResult
import com.netflix.games.performance.crashreporting.CrashReporterConfig
import com.netflix.games.player.access.EventHandler
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.games.player.access.PlayerAccessInfo
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.ProfileManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.mediaclient.service.user.UserStateBroadcaster
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.util.PrefsStore
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.gameContextWithoutItsConstructor
import com.netflix.nfgsdk.internal.proxy
import java.time.Duration
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The access API as AppServices builds it, over the program's own user, profile and gamer access agents; the platform
 * is a double whose starts the test completes as the platform would (the user agent is ready). GameAppContext can't
 * be constructed here (its crypto config stops on StringUtils), so it is allocated without its constructor, with its
 * screens as the constructor makes them; the crash config is the one AppInitializer's start makes.
 */
@RunWith(RobolectricTestRunner::class)
class AccessFlowTest {
    private val app = RuntimeEnvironment.getApplication()
    private val listeners = CopyOnWriteArrayList<PlatformListener>()

    private val clientContext: PlatformClientContext = proxy { name, _ -> if (name == "getContext") app else null }
    private val userAgent = UserAgentImpl(clientContext, emptyList<String>())
    private val profileAgent = ProfileService2(clientContext, emptyList())

    // The agents' names are hidden (all ""), so they are keyed apart here as their own names would key them.
    private val agents = AgentServices(clientContext, emptyList()).apply {
        agentsByName += mapOf("user" to userAgent, "profile" to profileAgent, "gamer" to GamerAccessAgent(clientContext, emptyList<String>()))
        // as the user agent's attachToContainer joins them (which also looks up the MSL agent, not here)
        userAgent.serviceContainer = this
        userAgent.profileManager = ProfileManager(clientContext, Handler(Looper.getMainLooper()), this)
    }
    private val platform: NetflixPlatform = proxy { name, args ->
        when (name) {
            "agents", "getAgentProvider", "getAgentServices" -> agents
            "initialize" -> listeners.add(args!![0] as PlatformListener).let { null }
            else -> null
        }
    }

    private val gameContext = gameContextWithoutItsConstructor(app).also {
        // the crash config as AppInitializer's initialize makes it, which itself stops on StringUtils (its check of
        // the started activities logs through Log.a's format)
        (CrashReporterHolder.getConfigSource() as CrashReporterConfigStore).config =
            CrashReporterConfig("game-1", app.packageName, null, null, null, "35", null, false)
    }
    private val services = AppServices(platform, gameContext)

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(5)
    }

    /** Completes each start the access manager asks for until [done]. */
    private fun <T> startedUntil(done: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            listeners.forEach { listeners.remove(it); it.onUserAgentReady(userAgent) }
            idle()
            done()?.let { return it }
        }
        return null
    }

    /** The screen an intent opens, with the profile gate's reason when the hidden extra holds one. */
    private fun Intent.screen() = component?.className to ProfileGateReason.entries.firstOrNull { it.name == getStringExtra("") }

    private fun screenOpened() = startedUntil { shadowOf(app).nextStartedActivity }?.screen()

    // Single sign-on is on by default and its read of the shared store stops on StringUtils (SsoStoreCallback's
    // Log.infoFormat); the account settings that turn it off are stored here, before the profile agent's start.
    @Test
    fun aSignedOutPlayersAccessRequestOrAccessUiOpensTheLoginScreenWhenSingleSignOnIsOff() {
        profileAgent.settingsStore.value.saveSettings(
            SettingsStore.defaultSettings.copy(accountInfo = AccountInfo(false, true, false, null)))
        profileAgent.performInit() // the profile agent's start reads them
        var result: NetflixResult<PlayerAccessInfo>? = null
        val access = services.accessApi.value
        access.requestPlayerAccess { result = it }
        val login = SdkAuthActivity::class.java.name to null
        assertEquals(login, screenOpened())
        assertNull(result) // the request waits for the screen's end

        access.showNetflixAccessUIIfNecessary()
        assertEquals(login, screenOpened())
    }

    // The shared sign-out check reads the shared store, whose answer is logged through Log.infoFormat (StringUtils):
    // the account settings that turn the shared sign-out off are stored here.
    @Test
    fun aPlayerWhoseProfileIsIncompleteIsSentThroughTheAuthScreenToTheProfileGate() {
        profileAgent.settingsStore.value.saveSettings(
            SettingsStore.defaultSettings.copy(accountInfo = AccountInfo(true, false, false, null)))
        profileAgent.performInit()
        // signed in on a profile that has no gamer access yet
        userAgent.profileManager.currentProfile = ActionEntry(DetailsFragmentData("guid-1", "Player", null, false, false, false, null, null, null, null, null))
        services.accessApi.value.requestPlayerAccess { }
        val opened = checkNotNull(startedUntil { shadowOf(app).nextStartedActivity })
        assertEquals(SdkAuthActivity::class.java.name to ProfileGateReason.currentProfileIncomplete, opened.screen())

        // the auth screen made from it opens the profile gate (its start, past this, stops on StringUtils: the
        // activity tracker's onActivityStarted logs through Log.c's format)
        Robolectric.buildActivity(SdkAuthActivity::class.java, opened).create()
        assertEquals(ProfilesGateActivity::class.java.name to ProfileGateReason.currentProfileIncomplete, shadowOf(app).nextStartedActivity?.screen())
    }

    @Test
    fun aSignOutThatLeavesThePlayerWithoutAccessAsBeforeAsksForLoginAndTellsTheHandlersNothing() {
        val access = services.accessApi.value
        startedUntil { userAgent.listeners.firstOrNull() } // the manager listens to the player's sign-in state once started
        val heard = mutableListOf<PlayerAccessEvent>()
        access.registerEventHandler(object : EventHandler {
            override fun onPlayerAccessChanged(event: PlayerAccessEvent) {
                heard += event
            }

            override fun onNetflixUiShown() {}

            override fun onNetflixUiHidden() {}
        })

        UserStateBroadcaster.notifyLoggedOut(userAgent.mainHandler, userAgent.listeners, UserAgent.LogoutReason.USER_LOGOUT)
        repeat(5) { idle() }
        assertEquals(AccessLevel.LOGIN_REQUIRED, ((access as AccessApiImpl).session as PlayerAccessManager).accessResult.type)
        assertEquals(emptyList<PlayerAccessEvent>(), heard)
    }

    // A shared sign-out stores its time and commits the preferences asynchronously (SharedLogoutCheckCallback).
    @Test
    fun theAsynchronousCommitOfThePreferencesRunsOffTheCallersThread() {
        val committedOn = ArrayBlockingQueue<Thread>(1)
        val context = object : ContextWrapper(app) {
            override fun getSharedPreferences(name: String?, mode: Int): SharedPreferences {
                committedOn.offer(Thread.currentThread())
                return super.getSharedPreferences(name, mode)
            }
        }
        PrefsStore.commitAsync(context)
        assertNotEquals(Thread.currentThread(), committedOn.poll(10, TimeUnit.SECONDS))
    }
}
