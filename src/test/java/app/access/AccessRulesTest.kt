package app.access

import android.os.Handler
import android.os.Looper
import app.actions.ActionEntry
import app.agent.AgentServices
import app.agent.PlatformListener
import app.auth.session.AuthHolder
import app.auth.session.GamerAccessAgent
import app.auth.session.GameSessionState
import app.core.SessionFactory
import app.graphql5.DetailsFragmentData
import app.model.ResourceStrings
import app.settings.PlayerIdentityStore
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.ProfileManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.mediaclient.service.user.UserSessionHolder
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.util.PrefsStore
import com.netflix.nfgsdk.internal.gameContextWithoutItsConstructor
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.proxy
import events.EventSinkImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * The rules the access check rests on, tried behind the check on the classes themselves: the user agent holds a
 * complete profile as a sign-in would leave it, and the platform is a double that records each start it is asked
 * for; the agents sit in the program's own container. GameAppContext can't be constructed here (its crypto config stops on StringUtils), so it is allocated
 * without its constructor; the sessions only take it as an argument, and the access manager reads its listeners
 * and application.
 */
@RunWith(RobolectricTestRunner::class)
class AccessRulesTest {
    private val app = RuntimeEnvironment.getApplication()

    private val clientContext: PlatformClientContext = proxy { name, _ -> if (name == "getContext") app else null }
    private val starts = mutableListOf<PlatformListener>()
    private val platform: NetflixPlatform = proxy { name, args ->
        if (name == "initialize") starts += args!![0] as PlatformListener
        null
    }

    private val gameContext = gameContextWithoutItsConstructor(app)
    private val userAgent = UserAgentImpl(clientContext, emptyList<String>())
    private val agents = AgentServices(clientContext, listOf(userAgent)).also {
        userAgent.profileManager = ProfileManager(clientContext, Handler(Looper.getMainLooper()), it)
    }
    private val sessionHolder = UserSessionHolder(proxy<PlayerIdentityStore> { _, _ -> null }).apply { enabled = true }
    private val gamerAccess = GamerAccessAgent(clientContext, emptyList<String>())

    /** The player on a complete profile (gamer id and token set), as a sign-in leaves it. */
    private fun signedIn() {
        val profile = ActionEntry(DetailsFragmentData("guid-1", "Player", null, false, false, false, null, null, null, null, null))
        profile.setGamerProfileId("gamer-1")
        profile.setGamerAccessToken("token-1")
        userAgent.profileManager.profiles = mutableListOf(profile)
        userAgent.profileManager.currentProfile = profile
        userAgent.profileManager.pinVerified = true
    }

    private fun mapped(answer: (AccessResultCallback) -> Unit): AccessResult {
        val owner = AccountLogoutHandler(app, gameContext, platform, userAgent, sessionHolder, gamerAccess)
        var result: AccessResult? = null
        answer(AccessResultCallback(owner, "request", Continuation(EmptyCoroutineContext) { result = it.getOrThrow() }))
        return checkNotNull(result)
    }

    private fun answer(status: StatusCode?) =
        mapped { it.forwardAuthResult(ResourceStrings("t", "g", null, null, status?.let(::NetflixStatus))) }

    @Test
    fun theServersAnswerDecidesTheAccessOfASignedInPlayer() {
        signedIn()
        assertEquals(AccessLevel.GRANTED, answer(null).type)
        assertEquals(AccessLevel.LOGIN_REQUIRED, answer(StatusCode.PROFILE_ERROR_CODE_2).type)
        assertEquals(AccessLevel.PROFILE_GATE, answer(StatusCode.PROFILE_ERROR_CODE_3).type)
        assertEquals(AccessLevel.ERROR, answer(StatusCode.PROFILE_ERROR_CODE_4).type)
        // a player with no profile goes to the profile gate whatever the server said
        userAgent.profileManager.currentProfile = null
        val gate = answer(null)
        assertEquals(AccessLevel.PROFILE_GATE, gate.type)
        assertEquals(ProfileGateReason.currentProfileIncomplete, gate.profileGateReason)
    }

    @Test
    fun aFailedCheckFallsBackToTheStoredTokenOnlyWhenTheNetworkFailed() {
        assertEquals(AccessLevel.PROFILE_FETCH_REQUIRED, mapped { it.forwardStatus(NetflixStatus(StatusCode.NETWORK_ERROR)) }.type)
        assertEquals(AccessLevel.ERROR, mapped { it.forwardStatus(NetflixStatus(StatusCode.NO_ACCESS)) }.type)
    }

    @Test
    fun anAccessRequestBeforeTheStartOrWhileSignedOutIsAnsweredAsAnError() {
        assertEquals(StatusCode.NOT_INITIALIZED, mapped { gamerAccess.requestAccess(it) }.status.statusCode)
        gamerAccess.sessionHolder = AuthHolder(clientContext, agents, GameSessionState(app))
        val signedOut = mapped { gamerAccess.requestAccess(it) }
        assertEquals(AccessLevel.ERROR to StatusCode.NOT_LOGGED_IN, signedOut.type to signedOut.status.statusCode)
    }

    @Test
    fun offlineAccessNeedsAStoredSessionWithAnUnexpiredToken() = runBlocking {
        signedIn()
        val offline = ProfileAccessFetcher(app, gameContext, platform, userAgent, sessionHolder, gamerAccess)
        val none = offline.loadSession()
        assertEquals(AccessLevel.ERROR, none.type)
        assertEquals(StatusCode.NO_ACCESS, none.status.statusCode)

        gamerAccess.sessionHolder = AuthHolder(clientContext, agents, GameSessionState(app))
        val handler = gamerAccess.sessionHolder!!.handler
        val tokenStore = handler.javaClass.getField("tokenStore").get(handler)
        tokenStore.javaClass.getField("expiryMillis").apply { isAccessible = true }.setLong(tokenStore, System.currentTimeMillis() + 60_000)
        val valid = offline.loadSession()
        assertEquals(AccessLevel.GRANTED, valid.type)
        assertTrue(valid.cached)
    }

    // The user id's and the token's keys are hidden (empty), so one stored value stands for both; the start stops
    // past the log line at the agent container, which the platform's start sets.
    @Test
    fun theGamerAccessStartWritesNeitherTheStoredUserIdNorTheTokenToTheInfoLog() {
        PrefsStore.putString(app, "", "stored-secret")
        ShadowLog.clear()
        runCatching { gamerAccess.performInit() }
        assertTrue(ShadowLog.getLogs().none { it.type == android.util.Log.INFO && "stored-secret" in it.msg })
    }

    @Test
    fun aRefreshWaitsForTheOneUnderWay() {
        val scope = CoroutineScope(Dispatchers.Unconfined + Job())
        val manager = PlayerAccessManager(platform, gameContext, userAgent, sessionHolder, EventSinkImpl(),
            scope.coroutineContext, object : SessionFactory() {})
        val failed = NetflixStatus(StatusCode.NETWORK_ERROR)
        starts.removeAt(0).onStatusChanged(failed) // the start the manager makes when it is built

        val first = scope.async { manager.refreshAccess("first") }
        val second = scope.async { manager.refreshAccess("second") }
        assertEquals(1, starts.size)
        starts.removeAt(0).onStatusChanged(failed)
        assertTrue(first.isCompleted)
        assertEquals(1, starts.size)
        starts.removeAt(0).onStatusChanged(failed)
        assertEquals(AccessLevel.ERROR, runBlocking { second.await() }.type)
        scope.cancel()
    }
}
