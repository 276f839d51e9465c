/*
 * Switches the active user profile after a chain of checks and reports the outcome through a
 * callback. selectProfile does its work inside a launched coroutine, so the result reaches the
 * caller only through reportStatus, never as a return value. The checks run in order: the
 * requested guid must match a profile in userState, and that profile needs a gamer access token.
 * Then requestContext must accept the guid, a current profile guid must exist, and a PIN-locked
 * profile needs a matching cached PIN. The first failing check reports its own status code and
 * stops; only when all pass are logs flushed and the profile activated.
 */
package com.netflix.mediaclient.service.user

import app.core2.AgentHost
import com.netflix.cl.Logger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.StringUtils
import kotlinx.coroutines.launch
import app.logging2.LogFlushTarget
import netflix.lifecycle.StatusCodes

class SwitchProfileManager(
    serviceProvider: UserAgentImpl,
    val requestContext: AgentHost,
    val logFlushTarget: LogFlushTarget
) : BaseUserManager(serviceProvider) {

    override fun selectProfile(profileGuid: String?, pinCode: String?, callback: UserAgentCallback?) {
        launch {
            Log.error(logTag, startMessagePrefix + profileGuid)
            val profiles = this@SwitchProfileManager.userState.profiles
            var candidate: UserProfile? = null
            // A null profile list or an empty guid leaves candidate null, so both end as
            // INVALID_PROFILE; null entries are skipped and the first guid match wins.
            if (profiles != null && !StringUtils.isEmpty(profileGuid)) {
                for (profile in profiles) {
                    if (profile != null && profileGuid == profile.profileGuid) {
                        candidate = profile
                        break
                    }
                }
            }
            if (candidate == null) {
                Log.error(logTag, profileNotFoundPrefix + profileGuid)
                reportStatus(StatusCodes.INVALID_PROFILE, callback, null)
                return@launch
            } else if (profileGuid == null) {
                Log.error(logTag, nullGuidMessage)
                reportStatus(StatusCodes.INVALID_PROFILE, callback, null)
                return@launch
            } else if (candidate!!.getGamerAccessToken() == null) {
                Log.error(logTag, gamerTokenMissingPrefix + profileGuid)
                reportStatus(StatusCodes.NO_GAMER_ACCESS_TOKEN, callback, null)
                return@launch
            } else {
                // Passes the requested guid to requestContext; a false answer rejects the switch
                // with PROFILE_NOT_ALLOWED.
                val allowed = requestContext.accepts(profileGuid)

                if (!allowed) {
                    Log.error(logTag, notAllowedMessagePrefix + profileGuid)
                    reportStatus(StatusCodes.PROFILE_NOT_ALLOWED, callback, null)
                    return@launch
                }
                // This is the currently selected profile's guid, not the requested one; an empty
                // value means no profile is current and the switch is refused.
                val userGuid = this@SwitchProfileManager.userState.userStore.currentProfileGuid
                if (StringUtils.isEmpty(userGuid)) {
                    Log.error(logTag, emptyProfileGuidPrefix + userGuid)
                    reportStatus(StatusCodes.INVALID_PROFILE, callback, null)
                    return@launch
                } else {
                    val pinCode = pinCode
                    // The reference PIN is looked up in the profile cache's entries by the
                    // candidate's guid. With cached 1234 and supplied 1243 the result is
                    // WRONG_PIN, and a missing cache entry fails the same way.
                    var referencePin: String? = null
                    if (candidate!!.isProfilePinLocked()) {
                        if (candidate!!.isProfilePinLocked()) {
                            referencePin =
                                this@SwitchProfileManager.userState.profileCache.entries.get(
                                    candidate!!.getProfileGuid()
                                ) as String?
                        }
                        if (referencePin == null || referencePin != pinCode) {
                            Log.error(logTag, pinMismatchMessage)
                            reportStatus(StatusCodes.WRONG_PIN, callback, null)
                            return@launch
                        } else {
                            Log.debug(logTag, pinVerifiedMessage)
                        }
                    } else {
                        Log.debug(logTag, pinNotLockedMessage)
                    }
                    Log.debug(flushLogTag, flushMessage)
                    // Flushes the shared logger before activateProfile is called; OK is reported
                    // only after activation returns.
                    logFlushTarget.let { Logger.INSTANCE.flush() }
                    this@SwitchProfileManager.userState.activateProfile(candidate!!, profileGuid)
                    reportStatus(StatusCodes.OK, callback, null)
                    return@launch
                }
            }
        }
    }

    companion object {
        lateinit var notAllowedMessagePrefix: String
        lateinit var emptyProfileGuidPrefix: String
        lateinit var profileNotFoundPrefix: String
        lateinit var gamerTokenMissingPrefix: String
        lateinit var nullGuidMessage: String
        lateinit var logTag: String
        lateinit var startMessagePrefix: String
        lateinit var pinNotLockedMessage: String
        lateinit var pinVerifiedMessage: String
        lateinit var flushMessage: String
        lateinit var flushLogTag: String
        lateinit var pinMismatchMessage: String

        /**
         * Static initializer.
         */
        init {
            // Runs when the companion is initialized, which sets all twelve lateinit strings
            // before selectProfile can read one; reading any of them earlier would throw.
            initStrings()
        }

        private fun initStrings() {
            notAllowedMessagePrefix = StringDecoder.decode("")

            emptyProfileGuidPrefix = StringDecoder.decode("")

            profileNotFoundPrefix = StringDecoder.decode("")

            gamerTokenMissingPrefix = StringDecoder.decode("")

            nullGuidMessage = StringDecoder.decode("")

            logTag = StringDecoder.decode("")

            startMessagePrefix = StringDecoder.decode("")

            pinNotLockedMessage = StringDecoder.decode("")

            pinVerifiedMessage = StringDecoder.decode("")

            flushMessage = StringDecoder.decode("")

            flushLogTag = StringDecoder.decode("")

            pinMismatchMessage = StringDecoder.decode("")

        }
    }
}
