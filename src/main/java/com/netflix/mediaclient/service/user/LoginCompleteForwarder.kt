/*
 * Forwards the login-complete event to a game user manager callback, overriding only
 * onLoginComplete.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status

class LoginCompleteForwarder(
    private val callback: GameUserManager.UserManagerCallback?
) : UserCallbackAdapter() {

    override fun onLoginComplete(status: Status, userId: String?, name: String?) {
        // Throws if the callback is null.
        callback!!.onLoginComplete(status, userId, name)
    }
}
