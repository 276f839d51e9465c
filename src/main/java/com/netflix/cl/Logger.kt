package com.netflix.cl

import com.netflix.cl.model.ContextType
import com.netflix.cl.model.Exclusive
import com.netflix.cl.model.context.CLContext
import com.netflix.cl.model.envelope.CompactConsolidatedLoggingEnvelope
import com.netflix.cl.model.envelope.ReverseDelta
import com.netflix.cl.model.envelope.SimpleOperation
import com.netflix.cl.model.event.Event
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import java.util.TreeMap

/**
 * The client logger every job logs through. It keeps the state (the live contexts and open sessions) and, for
 * each event logged since the last flush, a reverse delta: the event and the state changes made after it, so
 * that the state each event was logged in can be rebuilt from the state at the flush. A flush hands both to the
 * event sender as one envelope.
 */
object Logger {
    /** For Kotlin callers that write `Logger.INSTANCE`, as Java callers do. */
    @Suppress("PropertyName")
    val INSTANCE: Logger get() = this

    private val state = TreeMap<Long, ContextType>()
    private val snapshots = ArrayList<ReverseDelta>()
    private var lastSnapshot: ReverseDelta? = null
    private var eventSender: EventSender? = null
    private var started = false

    @JvmStatic
    @Synchronized
    fun start(platform: Platform.Provider) {
        Platform.init(platform)
        started = true
    }

    @JvmStatic
    @Synchronized
    fun isDisabled(): Boolean = !started

    @JvmStatic
    @Synchronized
    fun setEventSender(sender: EventSender) {
        eventSender = sender
    }

    /** Adds a context to the state; an exclusive one replaces the one of its class. */
    @JvmStatic
    @Synchronized
    fun addContext(context: CLContext) {
        if (context is Exclusive) removeExclusiveContext(context.javaClass)
        context.prepareForSending()
        state[context.id] = context
        lastSnapshot?.add(SimpleOperation(SimpleOperation.REMOVE, context.id, null))
    }

    @JvmStatic
    @Synchronized
    fun removeExclusiveContext(type: Class<out ContextType>) {
        state.values.filter { type.isInstance(it) && it !is Session }.forEach { remove(it) }
    }

    private fun remove(value: ContextType) {
        state.remove(value.id)
        lastSnapshot?.add(SimpleOperation(SimpleOperation.ADD, value.id, value))
    }

    @JvmStatic
    @Synchronized
    fun logEvent(event: Event): Long {
        event.prepareForSending()
        val snapshot = ReverseDelta()
        snapshot.add(SimpleOperation(SimpleOperation.EVENT, event.id, event))
        snapshots.add(snapshot)
        lastSnapshot = snapshot
        return event.id
    }

    /** Logs the event and sends it at once, under the given profile. */
    @JvmStatic
    @Synchronized
    fun logPriorityEvent(event: Event, profileGuid: String?) {
        logEvent(event)
        envelope()?.let { eventSender?.sendEnvelopeWithProfile(it, profileGuid) }
    }

    /** Logs the session's start and keeps it in the state until it ends; returns its id. */
    @JvmStatic
    @Synchronized
    fun startSession(session: Session): Long {
        val id = logEvent(session)
        state[id] = session
        lastSnapshot?.add(SimpleOperation(SimpleOperation.REMOVE, id, null))
        return id
    }

    @JvmStatic
    @Synchronized
    fun endSession(id: Long?) {
        (state[id] as? Session)?.let { end(it, SessionEnded(it)) }
    }

    /** Takes the session out of the state and logs the event that ends it. */
    @Synchronized
    internal fun end(session: Session, ended: SessionEnded) {
        remove(session)
        logEvent(ended)
    }

    /** The newest open exclusive session of the given type name. */
    @JvmStatic
    @Synchronized
    fun getExclusiveSession(name: String): Session? =
        state.descendingMap().values.firstOrNull { it is Session && it is Exclusive && it.types.contains(name) } as Session?

    @JvmStatic
    fun existExclusiveSession(name: String): Boolean = getExclusiveSession(name) != null

    /**
     * Hands the events logged since the last flush to the event sender; they stay if there is none yet.
     * Returns whether an envelope went out.
     */
    @JvmStatic
    @Synchronized
    fun flush(): Boolean {
        val envelope = envelope() ?: return false
        eventSender?.enqueueEnvelope(envelope)
        return true
    }

    private fun envelope(): CompactConsolidatedLoggingEnvelope? {
        if (eventSender == null || snapshots.isEmpty()) return null
        val envelope = CompactConsolidatedLoggingEnvelope(HashMap(state), snapshots)
        snapshots.clear()
        lastSnapshot = null
        return envelope
    }
}
