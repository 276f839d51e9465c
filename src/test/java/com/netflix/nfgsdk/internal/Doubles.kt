package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.cl.EventSender
import com.netflix.cl.Logger
import com.netflix.cl.model.envelope.LoggingEnvelope
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import java.lang.reflect.Proxy
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

/**
 * A double of the interface [T]: [answer] answers each call from its method's name and arguments; a boolean left
 * unanswered is false, and the double equals only itself.
 */
inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { self, method, args ->
        when (method.name) {
            "hashCode" -> System.identityHashCode(self)
            "equals" -> self === args!![0]
            else -> answer(method.name, args) ?: if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        }
    } as T

/** The event log's envelopes go to the list returned from here on; what was logged before is flushed away. */
fun sendEnvelopesHere(): MutableList<LoggingEnvelope> {
    val envelopes = Collections.synchronizedList(mutableListOf<LoggingEnvelope>())
    Logger.setEventSender(object : EventSender {
        override fun enqueueEnvelope(envelope: LoggingEnvelope) {
            envelopes.add(envelope)
        }

        override fun sendEnvelopeWithProfile(envelope: LoggingEnvelope, profileGuid: String?) {}
    })
    Logger.flush()
    envelopes.clear()
    return envelopes
}

/** A private field of the event log's parts (an envelope, its snapshots, their operations). */
fun Any.field(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

/**
 * Runs [call] off the main thread on a platform whose one agent, a ready user agent, fails to give its GraphQL
 * repository (as on a network error); gives back its answer, or null when none comes within five seconds.
 */
fun <T> answerWhenTheUserAgentsGraphQlFails(context: Context, call: suspend () -> T): T? {
    val clientContext: PlatformClientContext = proxy { name, _ -> if (name == "getContext") context else null }
    lateinit var userAgent: UserAgent
    userAgent = proxy { name, args ->
        when (name) {
            "addListener" -> (args!![0] as AgentReadyListener).onReady(userAgent)
            "getGraphQLRepository" -> throw IllegalStateException("no network")
            else -> null
        }
    }
    NetflixPlatformProvider.platform = NetflixPlatformImpl(clientContext, emptyList(), emptyList())
        .apply { agentRegistry.agentsByName["user"] = userAgent }
    try {
        val answer = CoroutineScope(Dispatchers.IO).async { call() }
        return runBlocking { withTimeoutOrNull(5_000) { answer.await() } }
    } finally {
        NetflixPlatformProvider.platform = null
    }
}
