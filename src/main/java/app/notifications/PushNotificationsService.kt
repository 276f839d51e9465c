/*
 * Sends push-notification tokens to a backend for registration or revocation through a GraphQL
 * repository, and records notification lifecycle events with an event logger. Registration and
 * revocation each run under the shared timeout and pass through two suspended stages. First they
 * wait for the GraphQL agent's listener to hand over a repository. Then a query fetcher runs, and
 * its callback resumes the coroutine with the final result. Event handling builds one tracked
 * event per call from the server clock and the token, and every method reports failures as Result
 * values rather than throwing.
 */
package app.notifications

import android.content.Context
import app.agent.AgentProvider
import app.agent.AgentServices
import app.agent.GraphQlAgent
import app.logging.GamesLogger
import app.session.SessionData
import app.session.SessionInfo
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.DiscreteEventTracked
import com.netflix.cl.model.event.discrete.LocalNotificationScheduled
import com.netflix.cl.model.event.discrete.PushNotificationAcknowledged
import com.netflix.cl.model.event.discrete.PushNotificationDismissed
import com.netflix.cl.model.event.discrete.PushNotificationPresented
import com.netflix.cl.model.event.discrete.PushNotificationReceived
import com.netflix.games.Result
import com.netflix.games.messaging.internal.NotificationToken
import com.netflix.games.messaging.internal.NotificationsService
import com.netflix.games.messaging.internal.NotificationsService.NotifyNotificationEventError
import com.netflix.games.messaging.internal.NotificationsService.RegisterNotificationTokenError
import com.netflix.games.messaging.internal.NotificationsService.RevokeNotificationTokenError
import com.netflix.games.messaging.notifications.NotificationEvent
import com.netflix.games.util.LoggingContext
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.msg.ProfileQueryFetcher
import com.netflix.mediaclient.service.msg.SecondaryQueryFetcher
import com.netflix.mediaclient.util.ServerClock
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import kotlin.Unit
import kotlin.time.Duration
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Implementation of [NotificationsService].
 *
 * This service handles token registration and revocation with the backend server
 * and logs notification events.
 */
public class PushNotificationsService(
    private val context: Context,
    private val agents: AgentProvider,
    private val notificationsEventLogger : Logger,
    override val logger: GamesLogger,
    tag: String,
    private val timeout: Duration,
) : NotificationsService, LoggingContext {

    override val tag: String
        get() = StringDecoder.decode("")

    /**
     * If the timeout elapses first, withTimeoutOrNull yields null, and the call reports a Timeout
     * failure instead.
     */
    override suspend fun registerNotificationToken(token: NotificationToken): Result<Unit, RegisterNotificationTokenError> {
        return withTimeoutOrNull(timeout, registerTokenBlock(token))
            ?: Result.Failure(RegisterNotificationTokenError.Timeout)
    }

    override suspend fun revokeNotificationToken(token: NotificationToken): Result<Unit, RevokeNotificationTokenError> {
        // The timeout works as in registration: revokeToken runs inside the timeout scope, is
        // cancelled when the limit passes, and the null result becomes a Timeout failure.
        return withTimeoutOrNull(timeout) { revokeToken(token) }
            ?: Result.Failure(RevokeNotificationTokenError.Timeout)
    }

    override suspend fun handleNotificationEvent(
        event: NotificationEvent,
        token: String
    ): Result<Unit, NotifyNotificationEventError> {

        logInfo(StringDecoder.decode("") + event + StringDecoder.decode("") + token + ")");
        return try {
            // One timestamp is read here and used for whichever event kind is built below.
            val currentTime = ServerClock.getServerTimeMillis();
            val sessionInfo = SessionInfo(token)
            // IGNORED is logged with the same dismissed event as DISMISSED, so the two look alike
            // in the log. Only SCHEDULED parses the token further, to carry an expiry time and
            // extra data.
            val eventLog: DiscreteEventTracked = when (event) {
                NotificationEvent.RECEIVED -> PushNotificationReceived (0L, currentTime, sessionInfo)
                NotificationEvent.PRESENTED -> PushNotificationPresented (currentTime, sessionInfo)
                NotificationEvent.ACKNOWLEDGED -> PushNotificationAcknowledged (currentTime, sessionInfo)
                NotificationEvent.DISMISSED -> PushNotificationDismissed(currentTime, sessionInfo)
                NotificationEvent.IGNORED -> PushNotificationDismissed(currentTime, sessionInfo)
                NotificationEvent.SCHEDULED -> {
                    // Any exception from building SessionData, or later from the logger, is caught
                    // below and returned rather than thrown.
                    val sessionData: SessionData = SessionData(token)
                    LocalNotificationScheduled(sessionData.expiryTime, sessionData.extraData, currentTime, sessionInfo)
                }
            }
            notificationsEventLogger.logEvent(eventLog);
            Result.Success(Unit);
        } catch (e: Throwable) {
            // Catching Throwable wraps every failure inside the try, such as a malformed token, as
            // a System error for the caller.
            Result.Failure(NotifyNotificationEventError.System(e))
        }
    }

    /**
     * The first stage suspends until the GraphQL agent's listener supplies the repository. The
     * second suspends again while ProfileQueryFetcher sends the token, and RegisterTokenCallback
     * resumes the coroutine when the fetch ends.
     */
    internal suspend fun registerToken(token: NotificationToken): Result<Unit, RegisterNotificationTokenError> {
        logInfo(StringDecoder.decode("") + token + ")")
        // Only failures while obtaining the repository are reported as a system error
        val repo = try {
            // The coroutine stays suspended until the listener registered below resumes this
            // continuation with the repository.
            suspendCancellableCoroutine<GraphQLRepository> { continuation ->
                val listener = AgentReadyContinuationListener(
                    continuation,
                )
                // A failed cast of agents or a missing GraphQlAgent throws inside this block. The
                // exception surfaces at the surrounding try and becomes a System error.
                val agent = (agents as AgentServices).findAgent(GraphQlAgent::class.java)
                    ?: throw IllegalStateException(StringDecoder.decode("") + "")

                Log.debug(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                            + listener
                            + StringDecoder.decode("")
                            + agent.agentName
                )

                // Adding the listener is the last step, so the agent lookup has already succeeded
                // before the listener can resume the coroutine.
                agent.addListener(listener)
            }
        } catch (e: Throwable) {
            return Result.Failure(RegisterNotificationTokenError.System(e))
        }
        // This stage returns whatever RegisterTokenCallback resumes the continuation with, unless
        // the outer timeout cancels it first.
        return suspendCancellableCoroutine { continuation ->
            ProfileQueryFetcher(
                token.value,
                context,
                repo,
                RegisterTokenCallback(
                    this,
                    continuation
                )
            ).fetch()
        }
    }

    /**
     * This follows the same two stages as registerToken. It sends the token through
     * SecondaryQueryFetcher without a Context, and RevokeTokenCallback produces
     * RevokeNotificationTokenError values.
     */
    private suspend fun revokeToken(token: NotificationToken): Result<Unit, RevokeNotificationTokenError> {
        logInfo(StringDecoder.decode("") + token + ")")
        // Only failures while obtaining the repository are reported as a system error
        val repo = try {
            suspendCancellableCoroutine<GraphQLRepository> { continuation ->
                val listener = AgentReadyContinuationListener(
                    continuation,
                )
                // The lookup is the same as in registration: a bad cast or an absent agent throws
                // here and becomes RevokeNotificationTokenError.System.
                val agent = (agents as AgentServices).findAgent(GraphQlAgent::class.java)
                    ?: throw IllegalStateException(StringDecoder.decode("") + "")

                Log.debug(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                            + listener
                            + StringDecoder.decode("")
                            + agent.agentName
                )

                agent.addListener(listener)
            }
        } catch (e: Throwable) {
            return Result.Failure(RevokeNotificationTokenError.System(e))
        }
        // The coroutine suspends until RevokeTokenCallback calls onSuccess or onError, and the
        // result it resumes with becomes the return value.
        return suspendCancellableCoroutine { continuation ->
            SecondaryQueryFetcher(
                token.value,
                repo,
                RevokeTokenCallback(
                    this,
                    continuation
                )
            ).fetch()
        }
    }
}
