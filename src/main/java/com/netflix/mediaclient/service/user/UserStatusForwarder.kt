package com.netflix.mediaclient.service.user

import status.SignInStatuses

class UserStatusForwarder(
    private val userAgentHolder: UserManagerImpl,
    private val callback: GameUserManager.Callback
) : UserStatusListener {

    override fun onLogin() {
        val value = userAgentHolder.userAgentLazy.value as UserAgent
        val currentProfile = value.getCurrentProfile()
        callback.onLoginComplete(
            SignInStatuses.OK,
            (userAgentHolder.userAgentLazy.value as UserAgent).getCurrentProfileGuid(),
            currentProfile?.profileName
        )
    }

    override fun onProfileChange(success: Boolean) {
        if (success) {
            val value = userAgentHolder.userAgentLazy.value as UserAgent
            val currentProfile = value.getCurrentProfile()
            callback.onProfileChangeComplete(
                SignInStatuses.OK,
                (userAgentHolder.userAgentLazy.value as UserAgent).getCurrentProfileGuid(),
                currentProfile?.profileName,
                null
            )
        }
    }

    override fun onLogout(logoutReason: UserAgent.LogoutReason) {
        callback.onLogoutComplete(SignInStatuses.OK, logoutReason.name)
    }
}
