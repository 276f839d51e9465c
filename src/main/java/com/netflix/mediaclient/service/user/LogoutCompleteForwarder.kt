/*
 * Forwards logout completion, with its status and message, to a game user manager callback, and
 * does nothing if that callback is null.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status

class LogoutCompleteForwarder(
    private val callback: GameUserManager.UserManagerCallback?
) : UserCallbackAdapter() {

    override fun onLogoutComplete(status: Status, message: String?) {
        callback?.onLogoutComplete(status, message)
    }
}
