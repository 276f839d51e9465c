package impl

import com.netflix.cl.Logger

/** The platform's service session as the sign-in screen reads it: the logger of what the player is shown and does. */
interface SessionLoggerProvider {
    val nmSessionApi: Logger?
}
