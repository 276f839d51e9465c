/*
 * Callback for headless sign-in broadcasts. After login it selects the first non-kids profile in
 * list order; logout, profile change and refresh only log.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import java.util.NoSuchElementException

class ProcessAuthBroadcastCallback(
    private val userAgent: UserAgentImpl
) : UserAgentCallback {
    override fun onLoginComplete(status: Status, userId: String?, name: String?) {
        Log.debug(logTag, loginCompleteMessage)
        val profiles = userAgent.allProfiles
        var profileId: UserProfile? = null
        // A null profile list skips the search, so selectProfile receives a null id. A non-null
        // list that is empty or holds only kids profiles throws instead.
        if (profiles != null) {
            for (profile in profiles) {
                if (!profile.isKidsProfile) {
                    profileId = profile
                    break
                }
            }
            // Only adult profiles may be selected automatically
            if (profileId == null) {
                throw NoSuchElementException(noProfileMessage)
            }
        }
        // Example: the profiles [kids, adult A, adult B] select A's GUID, and the two null
        // arguments are passed as they stand.
        userAgent.selectProfile(profileId?.getProfileGuid(), null, null)
    }

    override fun onLogoutComplete(status: Status, message: String?) {
        Log.debug(logTag, logoutCompleteMessage)
    }

    override fun onProfileChangeComplete(status: Status, userId: String?, name: String?, localizedMessage: String?) {
        Log.debug(logTag, profileChangeMessage)
    }

    /**
     * Declared without override, so it is only reached by direct calls; it only logs.
     */
    fun onRefreshProfilesComplete(status: Status) {
        Log.debug(logTag, refreshCompleteMessage)
    }

    companion object {
        private val refreshCompleteMessage = SsoSignInContinuation.decode("")

        private val loginCompleteMessage = SsoSignInContinuation.decode("")

        private val logTag = SsoSignInContinuation.decode("")

        private val logoutCompleteMessage = SsoSignInContinuation.decode("")

        private val profileChangeMessage = SsoSignInContinuation.decode("")

        private val noProfileMessage = SsoSignInContinuation.decode("")
    }
}
