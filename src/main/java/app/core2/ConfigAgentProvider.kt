package app.core2

import app.agent.AgentServices
import app.auth.session.ConfigAgent
import com.netflix.mediaclient.service.Agent

internal class ConfigAgentProvider(private val owner: AgentHost) : Function0<ConfigAgent> {

    override fun invoke(): ConfigAgent {
        val agent: Agent? = (owner.getAgentRegistry() as AgentServices).findAgent(ConfigAgent::class.java)
        return agent as ConfigAgent
    }
}
