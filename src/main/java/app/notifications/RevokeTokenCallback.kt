/*
 * Adapts the callback-based SecondaryResultCallback to a suspended revokeToken call. It resumes
 * the call's continuation with either success or a network failure, logging each outcome through
 * the owning service.
 */
package app.notifications

import com.netflix.games.Result
import com.netflix.games.messaging.internal.NotificationsService
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msg.SecondaryResultCallback
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RevokeTokenCallback(
    private val service: PushNotificationsService,
    private val continuation: Continuation<Result<Unit, NotificationsService.RevokeNotificationTokenError>>
) : SecondaryResultCallback {

    companion object {
        private val revokeSuccessLog = StringDecoder.decode("")
        private val revokeFailureLogPrefix = StringDecoder.decode("")
    }

    override fun onSuccess() {
        service.logInfo(revokeSuccessLog)
        continuation.resume(Result.Success(Unit))
    }

    override fun onError(status: Status) {
        service.logInfo("$revokeFailureLogPrefix$status")
        // The status code's numeric value and the status message are copied into a Network error;
        // for example, a status whose code value is 500 becomes Network(500, message).
        val error = NotificationsService.RevokeNotificationTokenError.Network(status.getStatusCode().value, status.message)
        continuation.resume(Result.Failure(error))
    }
}
