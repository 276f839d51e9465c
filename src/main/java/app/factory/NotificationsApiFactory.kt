/*
 * Assembles a notifications client from four collaborators built on each call: a token store, a
 * push notifications service, a notification manager and a login state notifier. The first three
 * get their own tags from the companion. Unlike the agent-based factories, it does not cast
 * agents() to AgentServices; the raw result goes straight to PushNotificationsService.
 */
package app.factory

import com.netflix.cl.Logger
import com.netflix.games.Constants
import com.netflix.games.messaging.internal.NotificationsClientImpl
import com.netflix.games.messaging.notifications.NotificationsApi
import app.notifications.LoginStateNotifier
import app.notifications.NotificationManagerImpl
import app.notifications.NotificationTokenStore
import app.notifications.PushNotificationsService

/**
 * Factory for creating [NotificationsApi] instances on demand.
 */
internal class NotificationsApiFactory(private val services: AppServices) : () -> NotificationsApi {
    override fun invoke(): NotificationsApi {
        val agentProvider = services.platform.agents()
        // Each tag field goes to one collaborator: notificationsDeliveryTag to the token store,
        // notificationsServiceTag to the push service and notificationsStoreTag to the manager.
        return NotificationsClientImpl(
            NotificationTokenStore(services.context, services.logger, notificationsDeliveryTag),
            PushNotificationsService(
                services.context,
                agentProvider,
                Logger,
                services.logger,
                notificationsServiceTag,
                Constants.NETWORK_TIMEOUT
            ),
            NotificationManagerImpl(services.context, services.logger, notificationsStoreTag),
            LoginStateNotifier(services.platform),
            services.logger
        )
    }

    companion object {
        @JvmStatic
        fun initStrings(repeat: Boolean) {
            if (repeat) {
                initStrings(false)
            }
            // Invoke reads only the three tag fields; the parameter-name fields are set but not
            // read here.
            notificationsServiceTag = CrashReportingApiFactory.decodeString("")
            platformParamName = CrashReportingApiFactory.decodeString("")
            contextParamName = CrashReportingApiFactory.decodeString("")
            contextExprName = CrashReportingApiFactory.decodeString("")
            appConfigParamName = CrashReportingApiFactory.decodeString("")
            notificationsDeliveryTag = CrashReportingApiFactory.decodeString("")
            notificationsStoreTag = CrashReportingApiFactory.decodeString("")
        }

        init {
            initStrings(false)
        }

        lateinit var notificationsServiceTag: String
        lateinit var platformParamName: String
        lateinit var contextParamName: String
        lateinit var contextExprName: String
        lateinit var appConfigParamName: String
        lateinit var notificationsDeliveryTag: String
        lateinit var notificationsStoreTag: String
    }
}
