/*
 * Turns user-status callbacks into achievement syncs. Login and logout are ignored; only a
 * successful profile change starts AchievementSync.onProfileChanged for the user agent.
 */
package app.achievements

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Runs the achievement sync of the profile that the player switches to. */
class AchievementProfileListener(private val sync: AchievementSync, private val agent: UserAgent) : UserStatusListener {
    override fun onLogin() {}

    override fun onLogout(logoutReason: UserAgent.LogoutReason?) {}

    override fun onProfileChange(success: Boolean) {
        if (success) {
            // The launch returns at once, and the sync runs on the IO dispatcher in a scope of its
            // own.
            CoroutineScope(Dispatchers.IO).launch { AchievementSync.onProfileChanged(sync, agent) }
        }
    }
}
