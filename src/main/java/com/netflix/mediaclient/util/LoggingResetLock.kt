package com.netflix.mediaclient.util

/**
 * The lock and reset point that LoggingAgent.reinitialize takes before the logger starts again. No cached state is
 * kept under it in this tree, so reset has nothing to drop.
 */
object LoggingResetLock {
    @JvmStatic
    fun reset() {}
}
