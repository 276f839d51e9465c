package app.access

import android.content.pm.ProviderInfo
import android.os.Looper
import androidx.startup.InitializationProvider
import app.agent.PlatformListener
import com.netflix.games.NetflixGames
import com.netflix.games.NetflixResult
import com.netflix.games.player.access.EventHandler
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.games.player.profiles.PlayerId
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.useTestConfig
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The access and profile jobs as the game calls them on the APIs NetflixGames hands out, with sign-in refused by
 * its stand-in: no player has access, so each job ends with the answer for a player without access.
 */
@RunWith(RobolectricTestRunner::class)
class AccessJobsTest {
    private lateinit var games: NetflixGames

    @Before
    fun startSdk() {
        useTestConfig("access-test")
        Robolectric.buildContentProvider(InitializationProvider::class.java)
            .create(ProviderInfo().apply { authority = "com.netflix.nfgsdk.androidx-startup" })
        var ready = false
        NetflixPlatformProvider.netflixPlatform!!.registerListener(object : PlatformListener {
            override fun onUserAgentReady(userAgent: UserAgent) { ready = true }
            override fun onStatusChanged(status: Status) { ready = true }
        })
        await { ready }
        games = NetflixGames.getInstance()
    }

    private fun await(done: () -> Boolean) {
        var waited = Duration.ZERO
        while (!done() && waited < Duration.ofSeconds(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
            waited += Duration.ofMillis(55)
        }
    }

    private fun <T> answer(call: (com.netflix.games.Callback<T>) -> Unit): NetflixResult<T> {
        var result: NetflixResult<T>? = null
        call { result = it }
        await { result != null }
        return checkNotNull(result)
    }

    @Test
    fun requestPlayerAccessAnswersNoAccessWhenSignInIsRefused() {
        val result = answer { games.accessApi.requestPlayerAccess(it) }
        assertNull(result.data)
        assertEquals(-3, result.error?.code)
    }

    @Test
    fun getPlayerAuthorizationCodeNeedsAProfile() {
        assertEquals(-3, answer { games.accessApi.getPlayerAuthorizationCode(it) }.error?.code)
    }

    @Test
    fun aRegisteredHandlerHearsTheAccessChangesUntilUnregistered() {
        val heard = mutableListOf<PlayerAccessEvent>()
        val handler = object : EventHandler {
            override fun onPlayerAccessChanged(event: PlayerAccessEvent) { heard += event }
            override fun onNetflixUiShown() {}
            override fun onNetflixUiHidden() {}
        }
        val manager = (games.accessApi as AccessApiImpl).session as PlayerAccessManager
        games.accessApi.registerEventHandler(handler)
        assert(handler in manager.gameContext.listener.listeners)
        games.accessApi.unregisterEventHandler(handler)
        assert(handler !in manager.gameContext.listener.listeners)
    }

    @Test
    fun showNetflixAccessUIIfNecessaryChecksAccessAgain() {
        val manager = (games.accessApi as AccessApiImpl).session as PlayerAccessManager
        manager.accessResult = AccessResult(AccessLevel.GRANTED, netflix.lifecycle.StatusCodes.OK)
        games.accessApi.showNetflixAccessUIIfNecessary()
        await { manager.accessResult.type != AccessLevel.GRANTED }
        assertEquals(AccessLevel.LOGIN_REQUIRED, manager.accessResult.type)
    }

    @Test
    fun theProfileCallsAnswerForAPlayerWithoutAProfile() {
        val profiles = games.profilesApi
        assertEquals(-3, profiles.getCurrentProfile().error?.code)
        assertNotNull(answer { profiles.getProfiles(setOf(PlayerId("p1")), it) }.error)
        assertNotNull(answer { profiles.setPreferredLanguage("fr", it) }.error)
        assertNotNull(answer { profiles.resetPreferredLanguage(it) }.error)
    }
}
