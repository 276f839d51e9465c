package app.access

import app.agent.PlatformListener
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import netflix.lifecycle.StatusCodes

/** Resumes [continuation] with the end of the platform's start: OK once the user agent is there, else its status. */
class PlatformInitCallback(private val continuation: Continuation<Status>) : PlatformListener {
    override fun onUserAgentAvailable(userAgent: UserAgent) = continuation.resume(StatusCodes.OK)

    override fun onFailure(status: Status) = continuation.resume(status)
}
