/*
 * Bridges activity results back to suspending code. A caller suspends on a session key and
 * launches the activity through the setup lambda. It resumes when NetflixActivity reports that
 * key's result from onDestroy.
 */
package com.netflix.mediaclient.ui

import app.achievements.ErrorLogger
import android.os.SystemClock
import com.netflix.mediaclient.Log
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object NetflixActivityResultHolder {
    private val netflixActivityResultCallbacks = LinkedHashMap<String, (NetflixActivityResult) -> Unit>()

    /**
     * The callback is stored before activitySetup runs, so a result delivered during setup still
     * resumes the caller. Reusing a key replaces the earlier waiter's callback.
     */
    suspend fun waitForNetflixActivityResult(
        netflixActivitySessionKey: String,
        activitySetup: (String) -> Unit
    ): NetflixActivityResult = suspendCancellableCoroutine { continuation ->
        Log.debug(VisibilityCounterViewModel.decodeString(""), VisibilityCounterViewModel.decodeString("") + netflixActivitySessionKey)
        val startTimestamp = SystemClock.elapsedRealtime()
        // Logs the time from suspension to result, for example 1500 when the activity ends 1.5
        // seconds later, then resumes with the result.
        netflixActivityResultCallbacks[netflixActivitySessionKey] = { result: NetflixActivityResult ->
            val elapsed = SystemClock.elapsedRealtime() - startTimestamp
            ErrorLogger.log(
                StringBuilder(VisibilityCounterViewModel.decodeString(""))
                    .append(netflixActivitySessionKey)
                    .append(VisibilityCounterViewModel.decodeString(""))
                    .append(elapsed),
                VisibilityCounterViewModel.decodeString(""),
                VisibilityCounterViewModel.decodeString("")
            )
            continuation.resume(result)
        }
        activitySetup(netflixActivitySessionKey)
    }

    /**
     * Removing the callback before invoking it makes each callback fire at most once. A key with
     * no waiter, or one already answered, is ignored.
     */
    fun notifyResult(netflixActivitySessionKey: String, result: NetflixActivityResult) {
        val callback = netflixActivityResultCallbacks.remove(netflixActivitySessionKey)
        if (callback != null) {
            callback(result)
        }
    }
}
