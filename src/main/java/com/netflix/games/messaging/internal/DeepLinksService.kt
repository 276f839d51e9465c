/*
 * Contract for acting on a deep link. handleDeepLink suspends and returns either success or one of
 * two errors: a malformed URL carrying the rejected string, or a system failure wrapping its
 * throwable.
 */
package com.netflix.games.messaging.internal

import com.netflix.games.Result

interface DeepLinksService {
    suspend fun handleDeepLink(deepLinkUrl: String, processedByGame: Boolean): Result<Unit, HandleDeepLinkError>

    sealed interface HandleDeepLinkError {

        data class MalformedUrl(val url: String) : HandleDeepLinkError {
            override fun toString(): String = "$url"
        }

        data class System(val throwable: Throwable) : HandleDeepLinkError {
            override fun toString(): String = "$throwable"
        }
    }
}
