/*
 * Forwards profile change completion, with status, guid, name and localized message, to a game
 * user manager callback if one was given.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status

class ProfileChangeForwarder(
    private val callback: GameUserManager.UserManagerCallback?
) : UserCallbackAdapter() {

    override fun onProfileChangeComplete(status: Status, userId: String?, name: String?, localizedMessage: String?) {
        callback?.onProfileChangeComplete(status, userId, name, localizedMessage)
    }
}
