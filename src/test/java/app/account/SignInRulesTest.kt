/*
 * Calls the sign-in and token handlers directly through their static entry points, hands each a
 * response built in the test, and records what the listener receives in a list. Comparing whole
 * lists checks both which status is reported and that it is reported exactly once. The token test
 * also scans the captured log.
 */
package app.account

import achievements.graphql.AuthTokenResponse
import android.os.Handler
import android.os.Looper
import app.agent.AgentServices
import app.core2.AgentHost
import app.deviceauth2.ErrorReporter
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.LoginConfigManager
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.PasswordLoginCallback
import com.netflix.mediaclient.service.user.PasswordLoginListener
import com.netflix.mediaclient.service.user.ProfileManager
import com.netflix.mediaclient.service.user.SessionHolder
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import com.netflix.nfgsdk.internal.proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * The account's sign-in and token refresh, from the server's answer on: the GraphQL repository is a double, and the
 * answers' type names are hidden (empty), so an empty name reads as the success. A password sign-in reports to the
 * program's own callback, over the user agent's profile and MSL stores as its start would leave them.
 */
@RunWith(RobolectricTestRunner::class)
class SignInRulesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val clientContext: PlatformClientContext = proxy { name, _ -> if (name == "getContext") app else null }
    /**
     * Answers null to every method call it receives.
     */
    private val repository: GraphQLRepository = proxy { _, _ -> null }

    /**
     * The agent container has to exist before the profile manager and the MSL store are attached
     * to the user agent, because both take it as an argument.
     */
    private fun loginConfig(): LoginConfigManager {
        val userAgent = UserAgentImpl(clientContext, emptyList<String>())
        val agents = AgentServices(clientContext, listOf(userAgent))
        userAgent.profileManager = ProfileManager(clientContext, Handler(Looper.getMainLooper()), agents)
        userAgent.mslStore = SessionHolder(app, agents)
        return LoginConfigManager(Handler(Looper.getMainLooper()), userAgent, AgentHost(clientContext, ErrorReporter(app), emptyList()))
    }

    @Test
    fun anAnswerWithoutItsLoginFailsTheSignInOnce() {
        val heard = mutableListOf<Status>()
        val listener = object : PasswordLoginListener {
            override fun onPasswordLoginComplete(status: Status) { heard += status }
        }
        val params = LoginParams("player@example.com", "secret", null, null, false, 0, null, null, 0)
        val manager = LoginManager(repository, params, PasswordLoginCallback(loginConfig(), listener, false, params))
        // The manager is passed in because the handler is static, and the null response drives its
        // missing-login branch.
        LoginManager.handleLoginResponse(manager, null)
        // A second report, or no report, would make the list differ from this single code.
        assertEquals(listOf(StatusCode.LOGIN_RESPONSE_INVALID), heard.map { it.statusCode })
    }

    @Test
    fun aRefreshedTokenGoesToItsListenerAndNotToTheLog() {
        val heard = mutableListOf<String>()
        val reporter = AuthStatusReporter(repository, "account", object : NodeBody {
            override fun onTokenReceived(token: String) { heard += token }
            // This is left empty, so a failing answer shows up as an empty token list in the first
            // assertion.
            override fun onError(status: Status) {}
        })
        // Clears earlier output so that only what the handler logs is scanned below.
        ShadowLog.clear()
        AuthStatusReporter.handleResponse(reporter, AuthTokenResponse(AuthTokenResponse.Result("", AuthTokenResponse.OnSuccess("live-token"), null)))
        assertEquals(listOf("live-token"), heard)
        // Checks every captured message at any level, not only errors.
        assertTrue(ShadowLog.getLogs().none { "live-token" in it.msg })
    }
}
