/*
 * Supplies the lazy gamerAccess value of an AgentHost by looking the agent up in its registry on
 * first use.
 */
package app.core2

import app.agent.AgentServices
import app.auth.session.GamerAccessService
import com.netflix.mediaclient.service.Agent

internal class GamerAccessProvider(private val owner: AgentHost) : Function0<GamerAccessService> {

    override fun invoke(): GamerAccessService {
        val agent: Agent? = (owner.getAgentRegistry() as AgentServices).findAgent(GamerAccessService::class.java)
        return agent as GamerAccessService
    }
}
