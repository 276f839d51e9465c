/*
 * Accepts deep links from the public DeepLinksApi and hands them to a DeepLinksService off the
 * caller's thread. handleDeepLink starts a coroutine in this class's own scope, which runs on
 * Dispatchers.IO by default, and returns at once. The coroutine logs the request and passes the
 * service result to logFailure.
 */
package com.netflix.games.messaging.internal

import com.netflix.games.messaging.deeplinks.DeepLinksApi
import com.netflix.games.util.Logger
import com.netflix.games.util.LoggingContext
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeepLinksClientImpl(
    private val deepLinksService: DeepLinksService,
    override val logger: Logger,
    override val tag: String = TAG,
    override val coroutineContext: CoroutineContext = Dispatchers.IO,
) : DeepLinksApi, CoroutineScope, LoggingContext {
    companion object {
        const val TAG = ""

        /** Holder of the hidden strings this package reads through it: hands its argument back as it is. */
        @JvmStatic fun decodeString(s: String): String = s
    }

    override fun handleDeepLink(deepLinkUrl: String, processedByGame: Boolean) {
        // The caller never sees the outcome. Each call runs in its own coroutine, so two calls may
        // finish in either order.
        launch {
            doHandleDeepLink(deepLinkUrl, processedByGame)
        }
    }

    private suspend fun doHandleDeepLink(deepLinkUrl: String, processedByGame: Boolean) {
        logInfo("$deepLinkUrl$processedByGame")
        deepLinksService.handleDeepLink(deepLinkUrl, processedByGame).logFailure()
    }
}
