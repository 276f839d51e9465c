/*
 * Abstract base for a user session built on the platform. Subclasses implement the suspending
 * loadSession, while the base keeps the platform, user agent, profile holder and access service
 * they work with. SessionFactory returns one of two subclasses typed as this class, so callers see
 * only loadSession and these four properties.
 */
package app.core

import android.content.Context
import app.auth.session.GamerAccessService
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserSessionHolder
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.GameAppContext

abstract class PlatformSession(
    context: Context,
    appContext: GameAppContext,
    platform: NetflixPlatform,
    userAgent: UserAgent,
    profileManager: UserSessionHolder,
    settings: GamerAccessService
) {
    /**
     * Suspends, so it must be called from a coroutine or another suspend function; the result is
     * typed Any? and callers must cast it themselves.
     */
    abstract suspend fun loadSession(): Any?


    val platform: NetflixPlatform = platform

    val userAgent: UserAgent = userAgent


    val profileManager: UserSessionHolder = profileManager


    val settings: GamerAccessService = settings


    companion object {
        internal lateinit var userAgentParamName : String

        internal lateinit var contextParamName : String

        internal lateinit var gameContextParamName : String

        internal lateinit var platformParamName : String

        internal lateinit var settingsParamName : String

        internal lateinit var profileParamName : String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(resolved: Boolean) {
            if (resolved) {
                initStrings(false)
            }

            userAgentParamName = StringDecoder.decode("")
            contextParamName = StringDecoder.decode("")
            gameContextParamName = StringDecoder.decode("")
            platformParamName = StringDecoder.decode("")
            settingsParamName = StringDecoder.decode("")
            profileParamName = StringDecoder.decode("")
        }
    }
}
