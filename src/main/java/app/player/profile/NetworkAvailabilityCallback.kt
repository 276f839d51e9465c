package app.player.profile

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * Callback for network changes
 */
class NetworkAvailabilityCallback(
    private val service: PlayerProfileService
): ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        // Retry the pending profile sync once the network is back
        val manager = service.profileTracker
        manager.launch {
            manager.syncMutex.withLock {
                manager.syncCurrentProfile()
            }
        }
    }
}
