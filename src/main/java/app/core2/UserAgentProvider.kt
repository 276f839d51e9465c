/*
 * On each call, returns the UserAgent registered under agentKey in the owner's AgentServices
 * registry.
 */
package app.core2

import app.agent.AgentServices
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.user.UserAgent

internal class UserAgentProvider(private val owner: AgentHost) : Function0<UserAgent> {

    /**
     * If the entry is missing or is not a UserAgent, the final cast throws instead of yielding
     * null.
     */
    override fun invoke(): UserAgent {
        val services = owner.getAgentRegistry() as AgentServices
        val agent = services.agentsByName[agentKey] as Agent?
        return agent as UserAgent
    }

    companion object {

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(stringValue: Boolean) {
            if (stringValue) initStrings(false)
            agentKey = StringDecoder.decodeString("")
        }

        lateinit var agentKey: String
            private set
    }
}
