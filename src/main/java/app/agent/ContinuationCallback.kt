/*
 * Bridges a platform listener to a suspended coroutine: the onStatus or onUserAgent callback
 * resumes the continuation with a Status and then unregisters this listener from the platform.
 */
package app.agent

import netflix.lifecycle.StatusCodes
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.CancellableContinuation

class ContinuationCallback(private val continuation: CancellableContinuation<Status>, private val platform: NetflixPlatform) : PlatformListener {

    companion object {
        private lateinit var userAgentParamName: String

        init {
            initStrings(false)
        }

        fun initStrings(rerun: Boolean) {
            if (rerun) initStrings(false)
            userAgentParamName = ReadyTask.decodeString("")
        }
    }

    override fun onStatus(status: Status?) {
        // A null status resumes with StatusCodes.NO_STATUS, so the caller never receives a null
        // Status.
        continuation.resumeWith(Result.success(status ?: StatusCodes.NO_STATUS))
        platform.removeListener(this)
    }

    override fun onUserAgent(userAgent: UserAgent) {
        // Delivery of a user agent counts as success and resumes with OK.
        continuation.resumeWith(Result.success(StatusCodes.OK))
        platform.removeListener(this)
    }
}
