/*
 * Adapts a ProfileResultCallback to a suspended token registration, resuming the coroutine with
 * success or a network error and logging the outcome through the service.
 */
package app.notifications

import com.netflix.games.Result
import com.netflix.games.messaging.internal.NotificationsService
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msg.ProfileResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RegisterTokenCallback(
  private val session: PushNotificationsService,
  private val continuation: Continuation<Result<Unit, NotificationsService.RegisterNotificationTokenError>>,
) : ProfileResultCallback {
  /**
   * The failure carries the status code's value and message; the log line is errorPrefix followed
   * by the status.
   */
  override fun onError(status: Status) {
    session.logInfo(errorPrefix + status)
    continuation.resume(
      Result.Failure(
        NotificationsService.RegisterNotificationTokenError.Network(status.statusCode.value, status.message)
      )
    )
  }

  override fun onSuccess() {
    session.logInfo(successMessage)
    // Exactly one of onError or onSuccess should fire, since a continuation can be resumed only
    // once.
    continuation.resume(Result.Success(Unit))
  }

  companion object {
    private lateinit var successMessage: String

    private lateinit var errorPrefix: String

    init {
      successMessage = GameSessionContinuation.decodeString("")

      errorPrefix = GameSessionContinuation.decodeString("")
    }
  }
}
