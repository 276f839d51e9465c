package com.netflix.games

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** The SDK's shared settings. */
object Constants {
    /** How long a network call may take: the request agent's own timeout (VolleyRequestAgent.timeoutMs). */
    val NETWORK_TIMEOUT: Duration = 10000.milliseconds
}
