package app.access

import android.content.pm.ProviderInfo
import android.os.Looper
import androidx.startup.InitializationProvider
import app.actions.ActionEntry
import app.agent.AgentServices
import app.agent.PlatformListener
import app.auth.session.GamerAccessAgent
import app.settings.PlayerIdentityStore
import app.settings.ProfileService2
import com.netflix.mediaclient.service.user.UserSessionHolder
import app.graphql5.DetailsFragmentData
import app.model.ActionFailure
import app.model.ResourceStrings
import com.netflix.games.NetflixGames
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.nfgsdk.internal.useTestConfig
import java.time.Duration
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import netflix.lifecycle.StatusCodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The rules the access check rests on, tried behind the check: the player is put on a complete profile as a
 * sign-in would leave it, then the server's answers, the stored token and the refresh lock decide.
 */
@RunWith(RobolectricTestRunner::class)
class AccessRulesTest {
    private lateinit var manager: PlayerAccessManager
    private lateinit var userAgent: UserAgentImpl
    private lateinit var gamerAccess: GamerAccessAgent
    private lateinit var sessionHolder: UserSessionHolder

    @Before
    fun start() {
        useTestConfig("access-rules")
        Robolectric.buildContentProvider(InitializationProvider::class.java)
            .create(ProviderInfo().apply { authority = "com.netflix.nfgsdk.androidx-startup" })
        var ready = false
        NetflixPlatformProvider.netflixPlatform!!.registerListener(object : PlatformListener {
            override fun onUserAgentReady(userAgent: UserAgent) { ready = true }
            override fun onStatusChanged(status: Status) { ready = true }
        })
        while (!ready) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        manager = (NetflixGames.getInstance().accessApi as AccessApiImpl).session as PlayerAccessManager
        val agents = NetflixPlatformProvider.netflixPlatform!!.agentRegistry as AgentServices
        userAgent = agents.findAgent(UserAgentImpl::class.java)!!
        gamerAccess = agents.findAgent(GamerAccessAgent::class.java)!!
        sessionHolder = (agents.findAgent(PlayerIdentityStore::class.java) as ProfileService2).profileState.value
    }

    /** The player on a complete profile (gamer id and token set), as a sign-in leaves it. */
    private fun signedInBehindTheCheck() {
        val profile = ActionEntry(DetailsFragmentData("guid-1", "Player", null, false, true, false, null, null, null, null, null))
        profile.setGamerProfileId("gamer-1")
        profile.setGamerAccessToken("token-1")
        userAgent.profileManager.profiles = mutableListOf(profile)
        userAgent.profileManager.currentProfile = profile
        userAgent.profileManager.pinVerified = true
    }

    private fun mapped(answer: (AccessResultCallback) -> Unit): AccessResult {
        val owner = AccountLogoutHandler(userAgent.context, manager.gameContext, NetflixPlatformProvider.netflixPlatform!!,
            userAgent, sessionHolder, gamerAccess)
        var result: AccessResult? = null
        answer(AccessResultCallback(owner, "request", Continuation(EmptyCoroutineContext) { result = it.getOrThrow() }))
        return checkNotNull(result)
    }

    @Test
    fun theServersAnswerDecidesTheAccessOfASignedInPlayer() {
        signedInBehindTheCheck()
        assertEquals(AccessLevel.GRANTED, mapped { it.forwardAuthResult(ResourceStrings("t", "g", null, null)) }.type)
        // the action failures that block the player send them back to the log-in (they are logged out)
        assertEquals(AccessLevel.LOGIN_REQUIRED, mapped { it.forwardAuthResult(ResourceStrings("t", "g", ActionFailure("", null), null)) }.type)
    }

    @Test
    fun aFailedCheckFallsBackToTheStoredTokenOnlyWhenTheNetworkFailed() {
        signedInBehindTheCheck()
        assertEquals(AccessLevel.PROFILE_FETCH_REQUIRED, mapped { it.forwardStatus(NetflixStatus(StatusCode.NETWORK_ERROR)) }.type)
        assertEquals(AccessLevel.ERROR, mapped { it.forwardStatus(StatusCodes.NO_ACCESS) }.type)
    }

    @Test
    fun aPlayerWhoIsNotSignedInIsSentToTheProfileGate() {
        assertEquals(AccessLevel.PROFILE_GATE, mapped { it.forwardAuthResult(ResourceStrings("t", "g", null, null)) }.type)
    }

    @Test
    fun offlineAccessEndsWithTheStoredTokensExpiry() = runBlocking {
        signedInBehindTheCheck()
        val offline = ProfileAccessFetcher(userAgent.context, manager.gameContext, NetflixPlatformProvider.netflixPlatform!!,
            userAgent, sessionHolder, gamerAccess)
        val tokenStore = gamerAccess.sessionHolder!!.handler.tokenStore
        tokenStore.expiryMillis = System.currentTimeMillis() + 60_000
        val valid = offline.loadSession()
        assertEquals(AccessLevel.GRANTED, valid.type)
        assertTrue(valid.cached)
        tokenStore.expiryMillis = System.currentTimeMillis() - 1
        val expired = offline.loadSession()
        assertEquals(AccessLevel.ERROR, expired.type)
        assertEquals(StatusCode.NO_ACCESS, expired.status.statusCode)
    }

    @Test
    fun aRefreshWaitsForTheOneUnderWay() = runBlocking {
        manager.loginLock.lock()
        val refresh = async(Dispatchers.IO) { manager.refreshAccess("test") }
        Thread.sleep(200)
        assertFalse(refresh.isCompleted)
        manager.loginLock.unlock()
        refresh.await()
        assertTrue(refresh.isCompleted)
    }
}
