package com.netflix.cl

import com.netflix.cl.model.context.SeveredForVppa
import com.netflix.cl.model.event.session.action.ActionFailed

/**
 * Ends the logger's exclusive actions by type name, and severs the logged history.
 */
object ExtLogger {
    /** For Kotlin callers that write `ExtLogger.INSTANCE`, as Java callers do. */
    @Suppress("PropertyName")
    val INSTANCE: ExtLogger get() = this

    @JvmStatic
    fun endExclusiveAction(name: String) {
        Logger.getExclusiveSession(name)?.let { Logger.endSession(it.id) }
    }

    @JvmStatic
    fun cancelExclusiveAction(name: String) {
        endExclusiveAction(name)
    }

    /** Ends the action with an [ActionFailed] that carries the error. */
    @JvmStatic
    fun failedExclusiveAction(name: String, error: String?) {
        Logger.getExclusiveSession(name)?.let { Logger.end(it, ActionFailed(it, error)) }
    }

    /** Sends what was logged so far, then marks what follows as severed from it. */
    @JvmStatic
    fun reinitForVppa() {
        Logger.flush()
        Logger.addContext(SeveredForVppa())
    }
}
