/*
 * Tells every service listener whether a profile change succeeded, then reports the full result to
 * the optional callback.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status

class ProfileChangeCoroutine(
    private val manager: BaseUserManager,
    private val status: Status,
    private val callback: UserAgentCallback?,
    private val userId: String?,
    private val name: String?,
    private val localizedMessage: String?
) {
    suspend fun invokeSuspend(): Unit? {
        for (listener in manager.serviceContext.listeners) {
            // Success here means the status is not an error.
            listener.onProfileChange(!status.isError())
        }
        return callback?.onProfileChangeComplete(status, userId, name, localizedMessage)
    }
}
