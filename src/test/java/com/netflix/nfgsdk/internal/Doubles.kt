package com.netflix.nfgsdk.internal

import com.netflix.cl.EventSender
import com.netflix.cl.Logger
import com.netflix.cl.model.envelope.LoggingEnvelope
import java.lang.reflect.Proxy
import java.util.Collections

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
