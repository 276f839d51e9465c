/*
 * Decides what access a game session gets, based on the user agent's current state. loadSession
 * branches on LOGGED_OUT, LOGGED_IN and PROFILE_REQUIRED. In the two signed-in states, a set
 * loggedIn flag on the session holder's handler is cleared, stored and turned into an access
 * logout that returns LOGIN_REQUIRED. Without that flag, LOGGED_IN falls through to
 * handleLogoutError and PROFILE_REQUIRED to checkSharedLogout, and both run the shared logout
 * check first. The code casts userAgent to UserAgentImpl and settings to GamerAccessAgent, so it
 * relies on those concrete types at runtime.
 */
package app.access

import android.content.Context
import app.auth.session.GamerAccessService
import app.auth.session.GamerAccessAgent
import app.core.PlatformSession
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.util.PrefsStore
import com.netflix.nfgsdk.internal.GameAppContext
import kotlin.coroutines.suspendCoroutine
import netflix.lifecycle.StatusCodes

/**
 * Every constructor argument goes straight to PlatformSession; the userAgent and settings members
 * read below come from that base class.
 */
class AccountLogoutHandler(context: Context, gameContext: GameAppContext, platform: NetflixPlatform,
                           userAgent: UserAgent,
                           profileManager: com.netflix.mediaclient.service.user.UserSessionHolder,
                           config: GamerAccessService) : PlatformSession(context, gameContext, platform, userAgent, profileManager, config)
{

        /**
         * The when is used as an expression, so each branch must yield an AccessResult. For
         * example, LOGGED_IN with loggedIn true returns LOGIN_REQUIRED without any shared logout
         * check, while LOGGED_IN with loggedIn false returns whatever handleLogoutError produces.
         */
        override suspend fun loadSession(): AccessResult {
            Log.a(StringDecoder.decode(""), "${StringDecoder.decode("")}${userAgent.userState}")
            return when (userAgent.userState) {
                UserAgent.UserState.LOGGED_OUT -> {
                    // A logged-out user goes entirely through the SSO flow, and that call's value
                    // becomes the access result.
                    Log.a(StringDecoder.decode(""), StringDecoder.decode(""))
                    (userAgent as UserAgentImpl).startSsoFlow()
                }
                UserAgent.UserState.LOGGED_IN -> {
                    // When sessionHolder is null, the pending-logout step is skipped and control
                    // goes straight to handleLogoutError.
                    val sh = (settings as GamerAccessAgent).sessionHolder
                    if(sh != null) {
                        val handler = sh.handler
                        // a pending logout is consumed once and persisted before logging out
                        if (handler.loggedIn) {
                            handler.loggedIn = false
                            // The flag is cleared in memory and then committed synchronously, so
                            // the stored copy already reads false before the logout request is
                            // sent.
                            PrefsStore.putBoolean(handler.context, StringDecoder.decode(""), false)
                            PrefsStore.commitSync(handler.context)
                            Log.a(StringDecoder.decode(""), StringDecoder.decode(""))
                            userAgent.requestNgpAccessLogout(UserAgent.LogoutReason.MSL_LOGOUT, null)
                            // Returning here skips handleLogoutError, so no shared logout check
                            // runs on this path.
                            return AccessResult(AccessLevel.LOGIN_REQUIRED, StatusCodes.DEFAULT, StringDecoder.decode(""))
                        }
                    }
                    Log.a(StringDecoder.decode(""), StringDecoder.decode(""))
                    // With no pending logout, the branch value is whatever handleLogoutError
                    // returns, which may suspend.
                    handleLogoutError(StringDecoder.decode(""))
                }
                // The pending-logout handling matches LOGGED_IN; only the fallback differs, using
                // checkSharedLogout, which never asks GamerAccessAgent for access.
                UserAgent.UserState.PROFILE_REQUIRED -> {
                    val sh = (settings as GamerAccessAgent).sessionHolder
                    if(sh != null) {
                        val handler = sh.handler
                        if(handler.loggedIn) {
                            handler.loggedIn = false
                            PrefsStore.putBoolean(handler.context, StringDecoder.decode(""), false)
                            PrefsStore.commitSync(handler.context)
                            Log.a(StringDecoder.decode(""), StringDecoder.decode(""))
                            userAgent.requestNgpAccessLogout(UserAgent.LogoutReason.MSL_LOGOUT, null)
                            return AccessResult(AccessLevel.LOGIN_REQUIRED, StatusCodes.DEFAULT, StringDecoder.decode(""))
                        }
                    }
                    checkSharedLogout()
                }
            }
        }

        /**
         * When the shared logout check is true, a shared logout is requested and the result is
         * LOGIN_REQUIRED; when it is false, the result is PROFILE_GATE with reason
         * currentProfileIncomplete.
         */
        suspend fun checkSharedLogout() : AccessResult
        {
            val res = (userAgent as UserAgentImpl).performSharedLogoutCheck()
            Log.d(StringDecoder.decode(""), "${StringDecoder.decode("")}${res}")
            if(res)
            {
                userAgent.requestSharedLogout()
                return AccessResult(AccessLevel.LOGIN_REQUIRED, StatusCodes.DEFAULT, StringDecoder.decode(""))
            }
            else {
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""))
                return  AccessResult(AccessLevel.PROFILE_GATE, StatusCodes.DEFAULT, profileGateReason = ProfileGateReason.currentProfileIncomplete)
            }
        }

        /**
         * The reason is logged as an error, then the same shared logout check runs. If that check
         * is false, the coroutine suspends until GamerAccessAgent.requestAccess resumes it through
         * AccessResultCallback, which receives this handler, the reason and the continuation.
         */
        suspend fun handleLogoutError(reason: String?): AccessResult {
            val errorMessage = "${StringDecoder.decode("")}${reason}"
            val LogTag = StringDecoder.decode("")
            Log.e(LogTag, errorMessage)
            val res = (userAgent as UserAgentImpl).performSharedLogoutCheck()
            if(res)
            {
                userAgent.requestSharedLogout()
                return AccessResult(AccessLevel.LOGIN_REQUIRED, StatusCodes.DEFAULT, StringDecoder.decode(""))
            }
            else {
                return suspendCoroutine {
                    (settings as GamerAccessAgent).requestAccess(AccessResultCallback(this,reason, it))
                }
            }
        }

}
