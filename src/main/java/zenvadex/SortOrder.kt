package zenvadex

import android.net.ConnectivityManager
import android.net.Network
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.launch

/** The connectivity callback: when a network is back, the slots saved meanwhile on the device are sent. */
internal class SortOrder(
    private val manager: ZenvaDexManager,
    private val userAgent: UserAgent,
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        val profileGuid = userAgent.currentProfileGuid ?: return
        manager.scope.launch {
            ZenvaDexSyncer(profileGuid, userAgent, manager.context, manager.config, manager.storage).syncAll()
        }
    }
}
