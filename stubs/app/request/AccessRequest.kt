package app.request

import app.auth.session.AuthListener
import netflix.lifecycle.StatusCodes

/**
 * Stand-in for the client of the player access check, part of the sign-in service that is not rebuilt here: it
 * grants nothing, every check the gamer access agent sends (for its user agent, access token and gamer token) is
 * refused with [StatusCodes.NO_ACCESS].
 */
class AccessRequest(private val userAgent: Any, private val authToken: String, private val gamerAccessToken: String?) {
    fun execute(listener: AuthListener) = listener.forwardStatus(StatusCodes.NO_ACCESS)
}
