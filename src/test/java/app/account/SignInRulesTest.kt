package app.account

import achievements.graphql.AuthTokenResponse
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import com.netflix.nfgsdk.internal.proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * The account's sign-in and token refresh, from the server's answer on: the GraphQL repository is a double, and the
 * answers' type names are hidden (empty), so an empty name reads as the success.
 */
@RunWith(RobolectricTestRunner::class)
class SignInRulesTest {
    private val repository: GraphQLRepository = proxy { _, _ -> null }

    @Test
    fun aRefreshedTokenGoesToItsListenerAndNotToTheLog() {
        val heard = mutableListOf<String>()
        val reporter = AuthStatusReporter(repository, "account", object : NodeBody {
            override fun onTokenReceived(token: String) { heard += token }
            override fun onError(status: Status) {}
        })
        ShadowLog.clear()
        AuthStatusReporter.handleResponse(reporter, AuthTokenResponse(AuthTokenResponse.Result("", AuthTokenResponse.OnSuccess("live-token"), null)))
        assertEquals(listOf("live-token"), heard)
        assertTrue(ShadowLog.getLogs().none { "live-token" in it.msg })
    }
}
