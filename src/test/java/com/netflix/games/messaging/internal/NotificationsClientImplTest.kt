/*
 * Checks how NotificationsClientImpl hands notification tokens to its service. A fake service
 * records each token value it is asked to register in `registered`, and a Notifier stands in for
 * the player's sign-in state. Clients run on Dispatchers.Unconfined, so a register or revoke call
 * has reached the fake by the time it returns and the assertions can follow at once. The tests
 * also show a client built later in the same test sending a token that an earlier client kept.
 */
package com.netflix.games.messaging.internal

import android.content.Context
import app.agent.AgentServices
import app.agent.GraphQlAgent
import app.logging.GamesLogger
import app.notifications.NotificationManagerImpl
import app.notifications.NotificationTokenStore
import app.notifications.PushNotificationsService
import com.netflix.cl.Logger
import com.netflix.games.Result
import com.netflix.games.messaging.notifications.NotificationEvent
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.proxy
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NotificationsClientImplTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Token values in the order the fake received them, shared by every client a test builds.
     */
    private val registered = mutableListOf<String>()

    private val service = object : NotificationsService {
        override suspend fun registerNotificationToken(notificationToken: NotificationToken): Result<Unit, NotificationsService.RegisterNotificationTokenError> {
            registered.add(notificationToken.value)
            return Result.Success(Unit)
        }

        // Revocations and events succeed without being recorded, so `registered` grows only
        // through registrations.
        override suspend fun revokeNotificationToken(notificationToken: NotificationToken) = Result.Success(Unit)

        override suspend fun handleNotificationEvent(notificationEvent: NotificationEvent, jsonData: String) = Result.Success(Unit)
    }

    /**
     * Fires onUserLogin during registerCallbacks only when built signed in. `callbacks` keeps the
     * client's callbacks so a test can sign in later by hand; reading it before registration
     * throws.
     */
    private inner class Notifier(private val signedIn: Boolean) : NotificationsClientImpl.UserStatusNotifier {
        lateinit var callbacks: NotificationsClientImpl.UserStatusNotifier.Callbacks

        override fun registerCallbacks(userStatusCallbacks: NotificationsClientImpl.UserStatusNotifier.Callbacks) {
            callbacks = userStatusCallbacks
            if (signedIn) userStatusCallbacks.onUserLogin()
        }
    }

    private fun client(notifier: Notifier) = NotificationsClientImpl(
        NotificationTokenStore(context, GamesLogger(), ""),
        service,
        NotificationManagerImpl(context, GamesLogger(), ""),
        notifier,
        GamesLogger(),
        coroutineContext = Dispatchers.Unconfined,
    )

    @Test
    fun aTokenAlreadyRegisteredIsNotSentAgainWhileANewOneIs() {
        val api = client(Notifier(signedIn = true))
        api.registerNotificationToken("token-1")
        api.registerNotificationToken("token-1")
        // A blank value is never sent, and neither is the repeated token-1 above, so only two
        // values reach the service.
        api.registerNotificationToken(" ")
        api.registerNotificationToken("token-2")
        assertEquals(listOf("token-1", "token-2"), registered)
    }

    @Test
    fun aTokenRegisteredBeforeSignInIsKeptAndSentAtSignIn() {
        val notifier = Notifier(signedIn = false)
        val api = client(notifier)
        api.registerNotificationToken("token-1")
        assertEquals(emptyList<String>(), registered)

        notifier.callbacks.onUserLogin()
        assertEquals(listOf("token-1"), registered)
        // a later client (the next start) sends the kept token when the player is signed in
        client(Notifier(signedIn = true))
        // Exactly one new entry comes from the second client's construction alone, with no
        // register call made on it.
        assertEquals(listOf("token-1", "token-1"), registered)
    }

    @Test
    fun aRevokedTokenIsNotSentAtTheNextSignInButIsSentWhenRegisteredAgain() {
        val api = client(Notifier(signedIn = true))
        api.registerNotificationToken("token-1")
        api.revokeNotificationToken("token-1")
        // After revocation a new signed-in client sends nothing, so the list keeps one entry;
        // registering the same value again sends it.
        client(Notifier(signedIn = true))
        assertEquals(listOf("token-1"), registered)
        api.registerNotificationToken("token-1")
        assertEquals(listOf("token-1", "token-1"), registered)
    }

    // the GraphQL agent is never started, so it never gets ready
    @Test
    fun aRevocationWhoseAgentNeverGetsReadyEndsInATimeout() = runBlocking {
        val clientContext: PlatformClientContext = proxy { name, _ -> if (name == "getContext") context else null }
        val agents = AgentServices(clientContext, listOf(GraphQlAgent(clientContext, emptyList<String>())))
        val pushService = PushNotificationsService(context, agents, Logger, GamesLogger(), "", 50.milliseconds)
        // The cast throws if parse refuses the value, which fails the test before any service
        // call.
        val token = (NotificationToken.parse("token-1") as Result.Success).value
        // Runs on Dispatchers.Default, off the thread blocked in runBlocking. withTimeoutOrNull
        // turns a hang into null, which fails the assertion instead of stalling the run.
        val revoked = CoroutineScope(Dispatchers.Default).async { pushService.revokeNotificationToken(token) }
        assertEquals(Result.Failure(NotificationsService.RevokeNotificationTokenError.Timeout), withTimeoutOrNull(5_000) { revoked.await() })
    }
}
