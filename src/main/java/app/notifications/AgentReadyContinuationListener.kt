package app.notifications

import app.agent.BaseAgent
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import kotlin.coroutines.Continuation

internal class AgentReadyContinuationListener(
  private val continuation: Continuation<GraphQLRepository>,
) : AgentReadyListener {

  companion object {

    private lateinit var failureMessage: String

    init {
      failureMessage = GameSessionContinuation.decodeString("")
    }
  }

  fun onAgentReady(agent: Agent) {
    continuation.resumeWith(Result.success((agent as BaseAgent).graphQLRepository))
  }

  override fun onFailed() {
    continuation.resumeWith(Result.failure(RuntimeException(failureMessage)))
  }

  override fun onReady(agent: Agent) {
    onAgentReady(agent)
  }
}
