/*
 * Chooses which PlatformSession implementation to build, based on network state and a legacy flag.
 * The instance createSession forwards to the static overload with mask 0 and no marker, so the
 * caller's forceLegacy is used exactly as given. The static form takes a bit mask and a marker, in
 * the style of Kotlin default-argument bridges. Online without forceLegacy yields an
 * AccountLogoutHandler; every other case yields a ProfileAccessFetcher. Both receive the same six
 * arguments.
 */
package app.core

import android.content.Context
import app.access.AccountLogoutHandler
import app.access.ProfileAccessFetcher
import app.auth.session.GamerAccessService
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserSessionHolder
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.NetworkConnectivity
import com.netflix.nfgsdk.internal.GameAppContext

abstract class SessionFactory {
    /**
     * forceLegacy defaults to false, so by default the choice depends only on connectivity.
     */
    fun createSession(
        context: Context, appContext: GameAppContext, platform: NetflixPlatform, userAgent: UserAgent,
        profileManager: UserSessionHolder, settings: GamerAccessService, forceLegacy: Boolean = false
    ): PlatformSession =
        createSession(this, context, appContext, platform, userAgent, profileManager, settings, forceLegacy, 0, null)

    companion object {
        internal lateinit var userAgentParamName: String

        internal lateinit var profileParamName: String

        internal lateinit var gameContextParamName: String

        internal lateinit var settingsParamName: String

        internal lateinit var platformParamName: String

        internal lateinit var unsupportedArgsMessage: String

        internal lateinit var contextParamName: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(resolved: Boolean) {
            if (resolved) {
                initStrings(false)
            }


            SessionFactory.userAgentParamName = StringDecoder.decode("")

            SessionFactory.profileParamName = StringDecoder.decode("")

            SessionFactory.gameContextParamName = StringDecoder.decode("")

            SessionFactory.settingsParamName = StringDecoder.decode("")

            SessionFactory.platformParamName = StringDecoder.decode("")

            SessionFactory.unsupportedArgsMessage = StringDecoder.decode("")

            SessionFactory.contextParamName = StringDecoder.decode("")
        }


        @JvmStatic
        fun createSession(
            key: SessionFactory, context: Context, appContext: GameAppContext,
            platform: NetflixPlatform, userAgent: UserAgent, profileManager: UserSessionHolder,
            settings: GamerAccessService, forceLegacy: Boolean, defaultMask: Int, marker: Any?
        ): PlatformSession {
            if (marker != null) {
                throw UnsupportedOperationException(unsupportedArgsMessage)
            }
            // Bit 0x40 set means forceLegacy was left at its default (false)
            val isLegacy = if ((defaultMask and 0x40) != 0) false else forceLegacy
            // Connectivity is read once per call, at creation time, and decides which class is
            // returned.
            val isDeviceOnline: Boolean = NetworkConnectivity.isConnected(context)

            // Worked cases: online with forceLegacy false gives AccountLogoutHandler. Online with
            // forceLegacy true, or any offline call, gives ProfileAccessFetcher. A mask containing
            // 0x40 makes isLegacy false, so online then means AccountLogoutHandler whatever
            // forceLegacy says.
            if (isDeviceOnline && !isLegacy) {
                return AccountLogoutHandler(
                    context,
                    appContext,
                    platform,
                    userAgent,
                    profileManager,
                    settings
                )
            } else {
                return ProfileAccessFetcher(
                    context,
                    appContext,
                    platform,
                    userAgent,
                    profileManager,
                    settings
                )
            }
        }
    }
}
