/*
 * Lazily builds one shared session from the platform's agent services. On the first successful
 * init, it reads version info from the player identity agent's settings, wraps it in an AppVersion
 * and stores a PlatformServiceHolder. Any missing piece makes init return silently, leaving
 * session null so a later call can try again.
 */
package app.ui2

import android.content.Context
import app.agent.AgentServices
import app.settings.PlayerIdentityStore
import app.settings.ProfileService2
import com.netflix.mediaclient.service.NetflixPlatform
import services.PlatformServiceHolder

object SessionHolder {
    private var _session: ServiceHolder? = null

    val session: ServiceHolder?
        get() = _session

    fun init(context: Context, platform: NetflixPlatform) {
        // Once a session exists, later calls keep it, even with a different context or platform.
        if (_session != null) {
            return
        }
        // The cast throws ClassCastException if agentServices() returns another type; a missing
        // agent only makes init return.
        val settingsStore = (platform.agentServices() as AgentServices)
            .findAgent(PlayerIdentityStore::class.java) ?: return
        // The found agent must also be a ProfileService2, or the cast throws.
        val settings = (settingsStore as ProfileService2).settingsStore.value.getSettings().versionInfo()
        val version = if (settings != null) {
            AppVersion(
                settings.component1(),
                settings.component2(),
                settings.component3(),
                settings.component4(),
                settings.component5(),
                settings.component6()
            )
        } else {
            // A null versionInfo ends init here, before any holder is built.
            null
        } ?: return
        _session = PlatformServiceHolder(
            context,
            platform,
            version
        )
    }
}
