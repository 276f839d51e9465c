/*
 * Reads the shared logout record and decides whether this app must sign out. isResponseValid
 * accepts only a non-null blob written by another package, so this app's own writes are ignored.
 * onNgpStoreReadDone compares the blob's sharedSignOutTime with the time this app last applied a
 * shared sign-out, which is kept in preferences. It then resumes the suspended caller with the
 * answer.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.PrefsStore
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlin.Result
import kotlin.coroutines.Continuation

class SharedLogoutCheckCallback(
    private val userAgent: UserAgentImpl,
    private val continuation: Continuation<Boolean>
) : NgpStoreApi.ReadCallback<NgpStoreApi.LogoutStoreBlob?> {

    override fun isResponseValid(response: NgpStoreApi.LogoutStoreBlob?): Boolean {
        return response != null && userAgent.packageName != response.writer
    }

    override fun onNgpStoreReadDone(logoutResponse: NgpStoreApi.LogoutStoreBlob?) {
        val packageName = userAgent.packageName
        val lastSignOutUpdateMs = PrefsStore.getLong2(userAgent.context, sharedSignOutKey, 0L)
        Log.infoFormat(checkTag, readDoneFormat, packageName, logoutResponse, lastSignOutUpdateMs)
        var signedOut = false
        // Example: a stored value of 0 and a blob time of 5000 give true. The stored value becomes
        // the current clock, not 5000, so a later read of the same blob is skipped while the clock
        // is past its time. A null blob, or a blob time of zero or less, gives false.
        if (logoutResponse != null && (logoutResponse?.sharedSignOutTime ?: -1L) > 0L && lastSignOutUpdateMs < (logoutResponse?.sharedSignOutTime ?: -1L)) {
            Log.infoFormat(checkTag, signOutMessage, packageName)
            val newSignOutUpdateMs = System.currentTimeMillis()
            PrefsStore.putLong(userAgent.context, sharedSignOutKey, newSignOutUpdateMs)
            PrefsStore.commitAsync(userAgent.context)
            signedOut = true
        } else {
            Log.info(logTag, userAgent.packageName + notSignedOutSuffix)
        }
        // The caller is resumed once per read, with true only when a sign-out was recorded.
        continuation.resumeWith(Result.success(signedOut))
    }

    companion object {
        private var signOutMessage = SsoSignInContinuation.decode("")
        private var sharedSignOutKey = SsoSignInContinuation.decode("")
        private var checkTag = SsoSignInContinuation.decode("")
        private var logTag = SsoSignInContinuation.decode("")
        private var readDoneFormat = SsoSignInContinuation.decode("")

        private var notSignedOutSuffix = SsoSignInContinuation.decode("")
    }
}
