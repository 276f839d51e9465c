package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status

/** A [UserAgentCallback] that ignores every outcome; a forwarder overrides the one it hands on. */
open class UserCallbackAdapter : UserAgentCallback {
    override fun onLoginComplete(status: Status, profileGuid: String?, profileName: String?) {}

    override fun onLogoutComplete(status: Status, message: String?) {}

    override fun onProfileChangeComplete(status: Status, profileGuid: String?, profileName: String?, message: String?) {}
}
