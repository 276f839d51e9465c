/*
 * Answers whether the app may post notifications by asking NotificationManagerCompat, and wraps
 * the answer in a Result.
 */
package app.notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.logging.GamesLogger
import com.netflix.games.Result
import com.netflix.games.messaging.internal.NotificationManager
import com.netflix.games.util.Logger
import com.netflix.games.util.LoggingContext

class NotificationManagerImpl(
  context: Context,
  logger: GamesLogger,
  tag: String
) : NotificationManager,
  LoggingContext {

  /**
   * Decoded anew on every read.
   */
  override val tag: String
    get() = GameSessionContinuation.decodeString("")

  override val logger: Logger? = logger

  /**
   * Created once from the given context and reused for each query.
   */
  private val compat: NotificationManagerCompat = NotificationManagerCompat.from(context)

  override fun areNotificationsEnabled(): Result<Boolean, NotificationManager.AreNotificationsEnabledError> {
    logInfo(GameSessionContinuation.decodeString(""))
    // Any Throwable from the system call becomes an AreNotificationsEnabledError.System failure
    // instead of propagating.
    return try {
      Result.Success(compat.areNotificationsEnabled())
    } catch (t: Throwable) {
      Result.Failure(NotificationManager.AreNotificationsEnabledError.System(t))
    }
  }
}
