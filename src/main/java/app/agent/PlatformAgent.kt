/*
 * Initializes the platform agent in the background on the IO dispatcher. It looks up a named user
 * agent and a GamerAccessAgent from the service container in parallel, then runs three setup tasks
 * at the same time that all need the user agent: achievement sync, GraphQL client wiring, and the
 * auto-handle manager. If lookup or setup throws, the error is logged and INIT_FAILED is reported;
 * otherwise OK follows. performInit returns at once, so the status arrives later through
 * updateStatus.
 */
package app.agent

import app.achievements.AchievementSync
import app.auth.session.GamerAccessAgent
import autohandle.AutoHandleManager
import client.ClientConfig
import client.ScreenConfig
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.DeviceInfo
import com.netflix.mediaclient.util.ScreenClass
import com.netflix.nfgsdk.internal.PlatformClientContext
import config.PlatformAgentConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import netflix.lifecycle.StatusCodes

class PlatformAgent(clientContext: PlatformClientContext, agents: List<*>) : BaseAgent(clientContext, agents) {

  val accountAgent: AchievementSync = AchievementSync(clientContext.context)
  val agentConfig: PlatformAgentConfig = PlatformAgentConfig()
  val networkAgent: AutoHandleManager = AutoHandleManager(clientContext.context)
  private val agentName: String = StringDecoder.decode("")

  override fun performInit() {
    CoroutineScope(Dispatchers.IO).launch {
      val tag = StringDecoder.decode("")
      try {
        Log.log(tag, StringDecoder.decode(""))
        // coroutineScope waits for every child, and if one fails it cancels the others and
        // rethrows, so the catch below sees the failure.
        coroutineScope {
          // Both agents are looked up in parallel before the dependent setup starts
          val userAgentDeferred = async {
            (serviceContainer as AgentServices).agentsByName[StringDecoder.decode("")]
          }
          val serviceAgentDeferred = async {
            val agent = (serviceContainer as AgentServices).findAgent(GamerAccessAgent::class.java)
            // With no GamerAccessAgent registered, this throws IllegalArgumentException, which
            // ends in INIT_FAILED.
            requireNotNull(agent) { StringDecoder.decode("") }
          }
          // If no agent is stored under the name, the null value fails this cast and also reaches
          // the catch.
          val userAgent = userAgentDeferred.await() as UserAgent
          val serviceAgent = serviceAgentDeferred.await()
          awaitAll(
            async { accountAgent.onUserAgentReady(userAgent) },
            async {
              agentConfig.userAgent = userAgent
              val context = userAgent.clientContext.context
              val density = DeviceInfo.getScreenDensity(context)
              // Densities up to 240 dpi fall into the low screen class
              val screenClass = if (density <= 240) ScreenClass.LOW else ScreenClass.HIGH
              Log.log(StringDecoder.decode(""), StringDecoder.decode(""), screenClass, density)
              val clientConfig = ClientConfig(ScreenConfig(screenClass), userAgent.clientContext.context)
              val graphQLClient = agentConfig.graphQLClient
              graphQLClient.repository = userAgent.graphQLRepository
              graphQLClient.clientConfig = clientConfig
            },
            async { networkAgent.initialize(userAgent, serviceAgent) }
          )
        }
      } catch (e: Exception) {
        Log.log(tag, e, StringDecoder.decode(""))
        updateStatus(StatusCodes.INIT_FAILED)
        // Returning here keeps the OK status below from overwriting the failure.
        return@launch
      }
      // Initialization is reported as complete once the setup succeeded
      updateStatus(StatusCodes.OK)
    }
  }

  override fun getAgentName(): String {
    return agentName
  }

  companion object
}
