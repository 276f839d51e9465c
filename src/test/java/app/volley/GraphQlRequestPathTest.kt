package app.volley

import achievements.graphql.PageQuery
import app.agent.AgentServices
import app.config.VolleyConfigImpl
import app.core2.AgentHost
import app.deviceauth2.ErrorReporter
import com.apollographql.apollo3.api.http.HttpMethod
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest
import com.netflix.nfgsdk.internal.proxy
import java.net.URL
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A GraphQL operation through the repository that the Volley agent's init builds (ClientConfig, ApolloClientFactory,
 * ApolloHttpEngine). The agents get names of their own: their hidden names are all "", under which the container would
 * keep one. The service URL is set in the provider's cache, as its lookup logs through StringUtils (see the README).
 */
@RunWith(RobolectricTestRunner::class)
class GraphQlRequestPathTest {
    private val app = RuntimeEnvironment.getApplication()
    private val clientContext: PlatformClientContext = proxy { name, _ -> if (name == "getContext") app else null }

    private val volley = VolleyRequestAgent(clientContext, emptyList<String>(), VolleyConfigImpl(app))
    private val msl = AgentHost(clientContext, ErrorReporter(app), emptyList<String>())

    /** Starts the Volley agent beside an MSL agent that is not ready, and sends a query, which the Volley agent holds. */
    private fun holdQuery() {
        val agents = AgentServices(clientContext, emptyList())
        agents.agentsByName["volley"] = volley
        agents.agentsByName["msl"] = msl
        volley.serviceContainer = agents
        msl.serviceContainer = agents
        volley.contextHolder.cachedUrl = URL("http://127.0.0.1:9/graphql")
        volley.performInit()

        assertThrows(ApolloNetworkException::class.java) {
            runBlocking { withTimeout(10_000) { volley.getGraphQLRepository().query(PageQuery("page")) } }
        }
    }

    // Were the MSL agent ready, the request would go on to the MSL client, whose build fails and is logged through StringUtils.
    @Test
    fun aQueryWaitsInTheVolleyAgentAsAPostOfItsVariablesToTheServiceUrlAndFailsTheCallerWhileMslIsNotReady() {
        holdQuery()
        val held = (volley.pendingRequests.single() as NetflixApolloMslVolleyRequest).request
        assertEquals(HttpMethod.Post, held.method)
        assertEquals("http://127.0.0.1:9/graphql", held.url)
        assertEquals("""{"operationName":"","variables":{"":"page"}}""", Buffer().also { held.body!!.writeTo(it) }.readUtf8())
    }

    @Test
    fun aHeldRequestIsHeldOnceWhenTheReadyCallbackComesWhileMslIsStillNotReady() {
        holdQuery()
        val held = volley.pendingRequests.single()

        volley.readyListener.onReady(msl)

        assertEquals(listOf(held), volley.pendingRequests)
    }
}
