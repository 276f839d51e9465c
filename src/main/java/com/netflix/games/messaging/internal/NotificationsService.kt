package com.netflix.games.messaging.internal

import com.netflix.games.Result
import com.netflix.games.messaging.notifications.NotificationEvent

/**
 * Service to manage notifications with Game Messaging API and trigger notification events
 */
interface NotificationsService {

    /**
     * Registers a notification token from device
     * @return [Result] containing the success or error of the operation
     */
    suspend fun registerNotificationToken(
        notificationToken: NotificationToken,
    ): Result<Unit, RegisterNotificationTokenError>

    /**
     * Revokes the notification token from device
     * @return [Result] containing the success or error of the operation
     */
    suspend fun revokeNotificationToken(
        notificationToken: NotificationToken,
    ): Result<Unit, RevokeNotificationTokenError>

    /**
     * Notifies the game about a notification event
     * @param notificationEvent the [NotificationEvent] that triggered the notification
     * @param jsonData the JSON string containing the notification data
     * @return [Result] containing the success or error of the operation
     */
    suspend fun handleNotificationEvent(
        notificationEvent: NotificationEvent,
        jsonData : String,
    ) : Result<Unit, NotifyNotificationEventError>

    /**
     * The errors that can occur when handling a notification event
     */
    sealed interface NotifyNotificationEventError {
        /**
         * An error that occurred in the system.
         *
         * @property throwable The throwable that caused the error.
         */
        data class System(val throwable: Throwable) : NotifyNotificationEventError {
            override fun toString() = PREFIX + throwable + ""

            private companion object ENCRYPTED_STRINGS {
                val PREFIX = DeepLinksClientImpl.decodeString("")
            }
        }
    }

    /**
     * The errors that can occur when registering a notification token
     */
    sealed interface RegisterNotificationTokenError {
        /**
         * An error that occurred in the system.
         *
         * @property throwable The throwable that caused the error.
         */
        data class System(val throwable: Throwable) : RegisterNotificationTokenError {
            override fun toString() = PREFIX + throwable + ""

            private companion object ENCRYPTED_STRINGS {
                val PREFIX = DeepLinksClientImpl.decodeString("")
            }
        }

        /**
         * An error that occurred while making a network request.
         *
         * @property statusCode The HTTP status code of the error response.
         * @property message The error message, if any.
         */
        data class Network(
            val statusCode: Int,
            val message: String?,
        ) : RegisterNotificationTokenError {
            override fun toString() = STATUS_CODE_PREFIX + statusCode + MESSAGE_SEPARATOR + message + ""

            private companion object ENCRYPTED_STRINGS {
                val STATUS_CODE_PREFIX = DeepLinksClientImpl.decodeString("")
                val MESSAGE_SEPARATOR = DeepLinksClientImpl.decodeString("")
            }
        }

        /**
         * An error that occurred because the request timed out.
         */
        object Timeout : RegisterNotificationTokenError {
            override fun toString() = DeepLinksClientImpl.decodeString("")
        }

        /**
         * An error that occurred because the device or service is offline.
         */
        object Offline : RegisterNotificationTokenError {
            override fun toString() = DeepLinksClientImpl.decodeString("")
        }
    }

    /**
     * The errors that can occur when revoking a notification token
     */
    sealed interface RevokeNotificationTokenError {
        /**
         * An error that occurred in the system.
         *
         * @property throwable The throwable that caused the error.
         */
        data class System(val throwable: Throwable) : RevokeNotificationTokenError {
            override fun toString() = PREFIX + throwable + ""

            private companion object ENCRYPTED_STRINGS {
                val PREFIX = DeepLinksClientImpl.decodeString("")
            }
        }

        /**
         * An error that occurred while making a network request.
         *
         * @property statusCode The HTTP status code of the error response.
         * @property message The error message, if any.
         */
        data class Network(
            val statusCode: Int,
            val message: String?,
        ) : RevokeNotificationTokenError {
            override fun toString() = STATUS_CODE_PREFIX + statusCode + MESSAGE_SEPARATOR + message + ""

            private companion object ENCRYPTED_STRINGS {
                val STATUS_CODE_PREFIX = DeepLinksClientImpl.decodeString("")
                val MESSAGE_SEPARATOR = DeepLinksClientImpl.decodeString("")
            }
        }

        /**
         * An error that occurred because the request timed out.
         */
        object Timeout : RevokeNotificationTokenError {
            override fun toString() = DeepLinksClientImpl.decodeString("")
        }

        /**
         * An error that occurred because the device or service is offline.
         */
        object Offline : RevokeNotificationTokenError {
            override fun toString() = DeepLinksClientImpl.decodeString("")
        }
    }

}
