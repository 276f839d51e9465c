/*
 * Reports whether player attribution is enabled, read from the identity store's current settings.
 */
package telemetry

import app.settings.PlayerIdentityStore
import app.settings.ProfileService2
import app.settings.SettingsStore
import com.netflix.games.performance.telemetry.TelemetryStore

class TelemetryStoreImpl(private val identityStore: PlayerIdentityStore) : TelemetryStore {
    override fun shouldEnablePlayerAttribution(): Boolean {
        // A null setting counts as disabled, because only an explicit true passes.
        return ((identityStore as ProfileService2).state.value as SettingsStore).getSettings().playerAttribution == true
    }
}
