/*
 * Persists a single notification token in a private SharedPreferences file and reports each
 * operation as a Result instead of throwing. A read maps a missing value to NotSet, an unparsable
 * one to ParseError and any exception to System. Writes and clears wrap exceptions as System too.
 * The preferences file name and the entry key both come from k_2.xSc through companion getters.
 */
package app.notifications

import android.content.Context
import app.logging.GamesLogger
import app.notifications.k_2
import com.netflix.games.Result
import com.netflix.games.messaging.internal.NotificationToken
import com.netflix.games.messaging.internal.NotificationsStore
import com.netflix.games.util.Logger
import com.netflix.games.util.LoggingContext

/**
 * a simple implementation of a notifications store.  writes into
 * shared preferences.
 */
class NotificationTokenStore(context: Context,
                             logger: GamesLogger,
                             tag: String): NotificationsStore, LoggingContext {
    override val logger: Logger = logger

    // fixed log tag; the constructor's tag argument is not used
    override val tag: String
        get() = k_2.xSc("")

    /**
     * Opened once at construction; every read, write and clear goes through this instance and the
     * single RAW_TOKEN_KEY entry.
     */
    private val prefs = context.getSharedPreferences(TOKEN_KEY, Context.MODE_PRIVATE)

    override suspend fun readNotificationToken(): Result<NotificationToken, NotificationsStore.ReadNotificationTokenError> {
        logInfo(k_2.xSc(""))
        return try {
            // A stored string goes to NotificationToken.parse, whose Result the when below sorts;
            // an absent entry leaves token null.
            val token = prefs.getString(RAW_TOKEN_KEY, null)?.let { NotificationToken.parse(it) }
            when (token) {
                null -> Result.Failure(NotificationsStore.ReadNotificationTokenError.NotSet)
                is Result.Success -> Result.Success(token.value)
                is Result.Failure ->
                    Result.Failure(NotificationsStore.ReadNotificationTokenError.ParseError(token.error))
            }
        } catch (throwable: Throwable) {
            Result.Failure(NotificationsStore.ReadNotificationTokenError.System(throwable))
        }
    }

    override suspend fun writeNotificationToken(token: NotificationToken): Result<Unit, NotificationsStore.WriteNotificationTokenError> {
        logInfo("${k_2.xSc("")}$token)")
        return try {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so Success means later reads see the value, not that it reached storage.
            prefs.edit().putString(RAW_TOKEN_KEY, token.value).apply()
            Result.Success(Unit)
        } catch (throwable: Throwable) {
            Result.Failure(NotificationsStore.WriteNotificationTokenError.System(throwable))
        }
    }

    override suspend fun clearNotificationToken(): Result<Unit, NotificationsStore.WriteNotificationTokenError> {
        return try {
            // Removing the entry makes the next read return NotSet.
            prefs.edit().remove(RAW_TOKEN_KEY).apply()
            Result.Success(Unit)
        } catch (throwable: Throwable) {
            Result.Failure(NotificationsStore.WriteNotificationTokenError.System(throwable))
        }
    }

    /**
     * These are getters, not stored fields, so k_2.xSc runs on each access.
     */
    companion object {
        private val TOKEN_KEY: String get() = k_2.xSc("")
        private val RAW_TOKEN_KEY: String get() = k_2.xSc("")
    }
}
