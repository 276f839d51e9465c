package app.usersync

import app.account.LogoutRequestListener
import app.agent.AgentProvider
import app.agent.AgentServices
import com.netflix.mediaclient.service.user.AccountRefreshLauncher
import com.netflix.mediaclient.service.user.UserAgentImpl

/**
 * The user agent's start-up sync: refreshes the account and its profiles from the server, then tells [listener]
 * the sync is over (with its status; the agent is ready either way).
 */
open class AccountSyncAction(val container: AgentProvider) {
    var listener: LogoutRequestListener? = null

    val userAgent: UserAgentImpl get() = (container as AgentServices).findAgent(UserAgentImpl::class.java)!!

    open fun execute() {
        AccountRefreshLauncher(userAgent).refreshAccount({ _, status -> listener?.onLogoutRequestDone(null, status) }, true)
    }
}
