package com.netflix.games.messaging.internal

import com.netflix.games.Result

/**
 * Notifications storage.
 */
interface NotificationsStore {

    /**
     * Stores a notification token id in the notifications storage.
     *
     * @param notificationToken notification token id
     * @return The operation result.
     */
    suspend fun writeNotificationToken(
        notificationToken: NotificationToken,
    ): Result<Unit, WriteNotificationTokenError>

    /**
     * Reads notification token from the notifications storage.
     *
     * @return The operation result.
     */
    suspend fun readNotificationToken(): Result<NotificationToken, ReadNotificationTokenError>

    /**
     * Removes the notification token from the notifications storage.
     *
     * @return The operation result.
     */
    suspend fun clearNotificationToken(): Result<Unit, WriteNotificationTokenError>

    /**
     * Operation error.
     */
    sealed interface WriteNotificationTokenError {

        data class System(val throwable: Throwable) : WriteNotificationTokenError {
            override fun toString() = PREFIX + throwable + ""

            private companion object ENCRYPTED_STRINGS {
                val PREFIX = DeepLinksClientImpl.decodeString("")
            }
        }
    }

    /**
     * Operation error.
     */
    sealed interface ReadNotificationTokenError {
        /**
         * Notification token isn't set.
         */
        object NotSet : ReadNotificationTokenError

        /**
         * An error that occurred while parsing an entry.
         */
        data class ParseError(val error: NotificationToken.ParseError) : ReadNotificationTokenError {
            override fun toString() = PREFIX + error + ""

            private companion object ENCRYPTED_STRINGS {
                val PREFIX = DeepLinksClientImpl.decodeString("")
            }
        }

        /**
         * An error that occurred in system.
         */
        data class System(val throwable: Throwable) : ReadNotificationTokenError {
            override fun toString() = PREFIX + throwable + ""

            private companion object ENCRYPTED_STRINGS {
                val PREFIX = DeepLinksClientImpl.decodeString("")
            }
        }
    }
}
