/*
 * Bridges the game's notification calls to a token store, a notification service and the system
 * notification settings. Each public call except areNotificationsEnabled starts a coroutine on
 * coroutineContext and returns at once, and store and service results are only logged when they
 * fail. Sign-in state arrives through the Callbacks this object registers with the
 * UserStatusNotifier at construction, and it decides whether a newly stored token is also sent to
 * the service.
 */
package com.netflix.games.messaging.internal

import com.netflix.games.Result
import com.netflix.games.messaging.notifications.NotificationEvent
import com.netflix.games.messaging.notifications.NotificationsApi
import com.netflix.games.util.Logger
import com.netflix.games.util.LoggingContext
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The game's notifications: a token it registers is kept in the [notificationsStore] and registered with the
 * [notificationsService] while a player is signed in (and again at each sign-in); events and revocations go to the
 * service as they come, and a revoked token is no longer kept.
 */
class NotificationsClientImpl(
    private val notificationsStore: NotificationsStore,
    private val notificationsService: NotificationsService,
    private val notificationManager: NotificationManager,
    userStatusNotifier: UserStatusNotifier,
    override val logger: Logger,
    override val tag: String = TAG,
    override val coroutineContext: CoroutineContext = Dispatchers.IO,
) : NotificationsApi, CoroutineScope, LoggingContext, NotificationsClientImpl.UserStatusNotifier.Callbacks {

    /** Tells the client when a player signs in or out. */
    interface UserStatusNotifier {
        fun registerCallbacks(userStatusCallbacks: Callbacks)

        interface Callbacks {
            fun onUserLogin()

            fun onUserLogout()
        }
    }

    /**
     * Written by the sign-in callbacks and read inside IO coroutines, hence volatile; it stays
     * false until the first onUserLogin, so any token registered before that is only stored.
     */
    @Volatile
    private var userLoggedIn = false

    init {
        userStatusNotifier.registerCallbacks(this)
    }

    override fun registerNotificationToken(notificationToken: String) {
        launch { doRegisterNotificationToken(notificationToken) }
    }

    override fun revokeNotificationToken(notificationToken: String) {
        launch {
            parse(notificationToken)?.let {
                // The store is cleared only if it holds this very token, while the service is
                // asked to revoke it either way.
                if (isStored(it)) notificationsStore.clearNotificationToken().logFailure()
                notificationsService.revokeNotificationToken(it).logFailure()
            }
        }
    }

    override fun handleNotificationEvent(notificationEvent: NotificationEvent, jsonData: String) {
        launch { notificationsService.handleNotificationEvent(notificationEvent, jsonData).logFailure() }
    }

    /**
     * Answers on the caller's thread; a failed lookup is logged and reported as disabled.
     */
    override fun areNotificationsEnabled(): Boolean = when (val result = notificationManager.areNotificationsEnabled()) {
        is Result.Success -> result.value
        is Result.Failure -> false.also { logError("${result.error}") }
    }

    override fun onUserLogin() {
        userLoggedIn = true
        launch {
            val stored = notificationsStore.readNotificationToken()
            // A failed read sends nothing and is not logged.
            if (stored is Result.Success) notificationsService.registerNotificationToken(stored.value).logFailure()
        }
    }

    override fun onUserLogout() {
        userLoggedIn = false
    }

    private suspend fun doRegisterNotificationToken(notificationToken: String) {
        val token = parse(notificationToken) ?: return
        // Example: registering A while signed out stores it; sign-in then sends A; registering A
        // again stops here, so A is not sent twice.
        if (isStored(token)) {
            logInfo("$ALREADY_REGISTERED$token")
            return
        }
        notificationsStore.writeNotificationToken(token).logFailure()
        // While signed out, the token waits in the store until onUserLogin sends it.
        if (userLoggedIn) notificationsService.registerNotificationToken(token).logFailure()
    }

    private suspend fun isStored(token: NotificationToken): Boolean =
        (notificationsStore.readNotificationToken() as? Result.Success)?.value == token

    private fun parse(notificationToken: String): NotificationToken? = when (val parsed = NotificationToken.parse(notificationToken)) {
        is Result.Success -> parsed.value
        is Result.Failure -> null.also { logError("${parsed.error}") }
    }

    companion object {
        const val TAG = "NotificationsClient"
        private const val ALREADY_REGISTERED = "token already registered: "
    }
}
