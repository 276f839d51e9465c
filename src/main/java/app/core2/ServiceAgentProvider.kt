/*
 * Asks the owner's AgentServices registry for the agent registered by the LogFlushTarget class,
 * and returns null when findAgent finds none.
 */
package app.core2

import app.agent.AgentServices
import app.logging2.LogFlushTarget

internal class ServiceAgentProvider(private val owner: AgentHost): Function0<LogFlushTarget?> {
    override fun invoke(): LogFlushTarget? {
        val agentProvider = owner.getAgentRegistry() as AgentServices
        return agentProvider.findAgent(LogFlushTarget::class.java) as LogFlushTarget?
    }
}
