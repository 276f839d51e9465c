/*
 * Forwards profile changes to ProfileSyncManager as a sync of one fixed key; the login and logout
 * events are ignored.
 */
package app.zenvadex.sync

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener

// Triggers a profile sync whenever the active profile changes.
class ProfileChangeListener(
    private val callback: ProfileSyncManager,
) : UserStatusListener {

    /**
     * The success flag is ignored, so a sync is requested for both successful and failed changes.
     */
    override fun onProfileChange(success: Boolean) {
        callback.syncProfile(PROFILE_KEY)
    }

    override fun onLogin() { /* noop */ }

    override fun onLogout(logoutReason: UserAgent.LogoutReason?) { /* noop */ }

    companion object {
        private lateinit var PROFILE_KEY: String

        init { initStrings() }

        /**
         * Called from the companion init, so PROFILE_KEY is set before any profile change is
         * handled.
         */
        fun initStrings(usesBigKey: Boolean = false) {
            if (usesBigKey) { initStrings() }
            PROFILE_KEY = TextCodec.decode("")
        }
    }
}
