/*
 * Translates user status events into game user manager callbacks, reading the current profile from
 * the user agent each time an event arrives.
 */
package com.netflix.mediaclient.service.user

import netflix.lifecycle.StatusCodes

class UserStatusForwarder(
    private val userAgentHolder: UserManagerImpl,
    private val callback: GameUserManager.UserManagerCallback
) : UserStatusListener {

    override fun onLogin() {
        // Casts the holder's value to UserAgent; any other type throws.
        val value = userAgentHolder.userAgent.value as UserAgent
        val currentProfile = value.getCurrentProfile()
        callback.onLoginComplete(
            StatusCodes.OK,
            (userAgentHolder.userAgent.value as UserAgent).getCurrentProfileGuid(),
            currentProfile?.profileName
        )
    }

    /**
     * A failed profile change sends no callback at all.
     */
    override fun onProfileChange(success: Boolean) {
        if (success) {
            val value = userAgentHolder.userAgent.value as UserAgent
            val currentProfile = value.getCurrentProfile()
            callback.onProfileChangeComplete(
                StatusCodes.OK,
                (userAgentHolder.userAgent.value as UserAgent).getCurrentProfileGuid(),
                currentProfile?.profileName,
                null
            )
        }
    }

    override fun onLogout(logoutReason: UserAgent.LogoutReason) {
        // The logout reason travels as its enum name in the message slot, always with status OK.
        callback.onLogoutComplete(StatusCodes.OK, logoutReason.name)
    }
}
