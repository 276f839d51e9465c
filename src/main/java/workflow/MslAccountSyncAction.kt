package workflow

import app.agent.AgentProvider
import app.usersync.AccountSyncAction

/** The start-up sync of a profile whose MSL credentials were kept: refreshes the account with them. */
class MslAccountSyncAction(container: AgentProvider) : AccountSyncAction(container)
