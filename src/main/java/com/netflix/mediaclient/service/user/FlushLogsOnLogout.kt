/*
 * Flushes the user agent's logging agent during logout by casting it to LogFlushTarget. Any
 * throwable is logged and swallowed, including a failed cast, so logout never fails here.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import app.logging2.LogFlushTarget

private val logTag = SsoSignInContinuation.decode("")

private val flushFailedMessage = SsoSignInContinuation.decode("")

internal suspend fun UserAgentImpl.flushLogsOnLogout() {
    try {
        val loggingAgent = this.loggingAgent.value
        (loggingAgent as LogFlushTarget).flush()
    } catch (throwable: Throwable) {
        Log.errorFormatWithThrowable(logTag, throwable, flushFailedMessage)
    }
}
