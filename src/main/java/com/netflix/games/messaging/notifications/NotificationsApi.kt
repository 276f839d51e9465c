package com.netflix.games.messaging.notifications

/**
 * The game's push notifications: its device token registered for the signed-in player or revoked, the events of
 * its notifications, and whether the player allows notifications.
 */
interface NotificationsApi {
    fun registerNotificationToken(notificationToken: String)

    fun revokeNotificationToken(notificationToken: String)

    fun handleNotificationEvent(notificationEvent: NotificationEvent, jsonData: String)

    fun areNotificationsEnabled(): Boolean
}
