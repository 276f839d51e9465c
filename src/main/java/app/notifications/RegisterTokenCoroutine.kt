package app.notifications

import com.netflix.games.Result
import com.netflix.games.messaging.internal.NotificationToken
import com.netflix.games.messaging.internal.NotificationsService
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that registers the push [token] through this service.
 */
internal fun PushNotificationsService.registerTokenBlock(
  token: NotificationToken,
): suspend CoroutineScope.() -> Result<Unit, NotificationsService.RegisterNotificationTokenError> =
  { registerToken(token) }
