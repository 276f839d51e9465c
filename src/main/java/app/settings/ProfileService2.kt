/*
 * Agent whose init creates the settings store, loads its settings and only then reports OK; the
 * store and the session holder are built lazily, on first use.
 */
package app.settings

import app.agent.BaseAgent
import com.netflix.mediaclient.service.user.UserSessionHolder
import com.netflix.nfgsdk.internal.PlatformClientContext
import netflix.lifecycle.StatusCodes

/** The profile agent: holds the player's stored settings and the session holder built on them. */
class ProfileService2(clientContext: PlatformClientContext, dependencies: List<String>) :
    BaseAgent(clientContext, dependencies), PlayerIdentityStore {
    /**
     * settings and state return this same Lazy, so all three share one SettingsStore.
     */
    val settingsStore: Lazy<SettingsStore> = lazy { SettingsStore(context) }
    val settings: Lazy<SettingsStore> get() = settingsStore
    val state: Lazy<SettingsStore> get() = settingsStore
    val profileState: Lazy<UserSessionHolder> = lazy { UserSessionHolder(this) }
    /**
     * Alias of profileState: both give the one holder built with this agent.
     */
    val nodeBody: Lazy<UserSessionHolder> get() = profileState
    private val agentName: String = ErrorReporter.decode("")

    override fun getAgentName(): String = agentName

    override fun performInit() {
        settingsStore.value.getSettings()
        updateStatus(StatusCodes.OK)
    }
}
