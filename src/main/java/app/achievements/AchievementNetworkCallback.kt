package app.achievements

import android.net.ConnectivityManager
import android.net.Network
import android.os.SystemClock
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Runs the achievement sync again when the network comes back, at most once per retry interval. */
class AchievementNetworkCallback(private val sync: AchievementSync, private val agent: UserAgent) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        val now = SystemClock.elapsedRealtime()
        if (now - sync.lastSyncTime < sync.retryIntervalMs) return
        sync.lastSyncTime = now
        CoroutineScope(Dispatchers.IO).launch { AchievementSync.onProfileChanged(sync, agent) }
    }
}
