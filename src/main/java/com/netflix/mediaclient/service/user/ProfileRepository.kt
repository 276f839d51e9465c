/*
 * Selects a profile inside a coroutine: it checks that the guid names a known profile and that a
 * current profile guid exists, flushes logs, lends the current profile's MSL credentials to the
 * new guid if it has none, and then fetches the profile. On success it stores the gamer ids and
 * token on the profile, saves the guid-to-token map to preferences and activates the profile. On
 * failure it may request an MSL logout before reporting. Each early exit and both fetch outcomes
 * end in a single reportStatus call.
 */
package com.netflix.mediaclient.service.user

import com.netflix.cl.Logger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.util.PrefsStore
import com.netflix.mediaclient.util.StringUtils
import com.netflix.msl.MslException
import app.account.ProfileFetcher
import app.agent.AgentServices
import app.auth2.MslClientBase
import app.core2.AgentHost
import app.logging2.LogFlushTarget
import app.logging2.LoggingAgent
import netflix.lifecycle.StatusCodes
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class ProfileRepository(
    userAgent: UserAgentImpl,
    val ngpApi: AgentHost,
    val graphQlRepository: LogFlushTarget
) : BaseUserManager(userAgent) {

    override fun selectProfile(userId: String?, authToken: String?, callback: UserAgentCallback?) {
        launch {
            // A profile matches only when userId is non-empty and equals its profileGuid; an
            // unknown guid or a missing profile list ends with INVALID_PROFILE.
            val profile = userState.profiles?.find { !StringUtils.isEmpty(userId) && userId == it?.profileGuid }
            if (profile == null) {
                Log.error(logTag, profileNotFoundMessage + userId)
                reportStatus(StatusCodes.INVALID_PROFILE, callback, null)
                return@launch
            }

            // Narrows userId to non-null for the credential store and fetch calls below.
            if (userId == null) {
                Log.error(logTag, nullGuidMessage)
                reportStatus(StatusCodes.INVALID_PROFILE, callback, null)
                return@launch
            }

            // The active profile's guid is the credential source below; an empty value means there
            // is nothing to copy from, so the selection is refused.
            val gamerId = userState.userStore.currentProfileGuid
            if (StringUtils.isEmpty(gamerId)) {
                Log.error(logTag, gamerIdMessagePrefix + gamerId)
                reportStatus(StatusCodes.INVALID_PROFILE, callback, null)
                return@launch
            }

            val logger = graphQlRepository as LoggingAgent
            Log.debug(flushTag, flushMessage)

            // Flushes the logger before any credentials or profile state change.
            Logger.flush()

            // Reuse the current user's MSL credentials for the selected profile if it has none yet.
            val mslStore = ngpApi.mslStore as MslClientBase

            // Copying happens only when the selected guid has no record, so existing credentials
            // are never overwritten; an MslException is swallowed, and the selection continues
            // without them.
            if (mslStore.store.getRecord(userId) == null) {
                val gamerToken = mslStore.store.getRecord(gamerId)
                if (gamerToken != null) {
                    try {
                        mslStore.store.tokenEntries[userId] = gamerToken
                    } catch (e: MslException) {
                    }
                }
            }

            val profileFetcher = ProfileFetcher(
                userId,
                authToken,
                ngpApi.getGraphQLRepository()
            )

            val fetchResponse = profileFetcher.fetchProfile()
            // FAILURE is reported instead of the fetch status when the current-profile check below
            // fails.
            val reportedStatus = StatusCodes.FAILURE
            val profileInfo = fetchResponse.profileInfo
            if (fetchResponse.status.isSuccess() && profileInfo != null) {
                Log.debug(logTag, gamerProfileMessagePrefix + profileInfo)
                // The fetched ids and access token are set on the in-memory profile before it is
                // activated.
                profile.setGamerProfileId(profileInfo.gamerProfileId)
                profile.setGamerAccessToken(profileInfo.accessToken)
                profile.setUcid(profileInfo.playerId)

                val profileCache = userState.profileCache
                // Records the auth token under the selected guid, then serializes the whole map.
                profileCache.entries.put(userId, authToken)

                // Persist the whole profile map as JSON.
                val jsonObject = JSONObject()
                // Iterates under the map's own lock so writers that synchronize on it cannot
                // change it mid-loop; a JSONException stops the loop, and whatever was already
                // added is still saved.
                synchronized(profileCache.entries) {
                    try {
                        for (key in profileCache.entries.keys) {
                            jsonObject.put(key, profileCache.entries.get(key))
                        }
                    } catch (e: JSONException) {
                    }
                }

                PrefsStore.putString(
                    profileCache.context,
                    profileMapKey,
                    jsonObject.toString()
                )

                // Activation follows the save, and success reports the fetch status with no
                // localized message.
                userState.activateProfile(profile, userId)
                reportStatus(fetchResponse.status, callback, null)
            } else {
                // An auth failure always triggers an MSL logout and reports the fetch status.
                // Otherwise the current profile decides: if the host agent accepts its guid, the
                // fetch error is reported with no logout; if the agent rejects it or there is no
                // current profile, an MSL logout is requested and FAILURE is reported. For
                // example, a failed fetch while the current profile is still accepted returns the
                // fetch status and requests no logout.
                val finalStatus = if (fetchResponse.status.getStatusCode() == StatusCode.USER_AUTH_FAILURE) {
                    Log.error(logTag, logoutMslMessage + fetchResponse.status)
                    serviceContext.requestMslLogout()
                    fetchResponse.status
                } else {
                    val currentProfile = userState.currentProfile
                    if (currentProfile != null && currentProfile.profileGuid != null) {
                        // The !! throws if no AgentHost agent is registered.
                        val agent = (userState.appComponent as AgentServices)
                            .findAgent(AgentHost::class.java)!!
                        val profileValid = agent.accepts(
                            currentProfile.profileGuid!!
                        )
                        if (!profileValid) {
                            Log.error(logTag, profileCheckFailedMessage)
                            serviceContext.requestMslLogout()
                            reportedStatus
                        } else {
                            Log.debug(logTag, profileAccessOkMessage)
                            fetchResponse.status
                        }
                    } else {
                        Log.error(logTag, profileCheckFailedMessage)
                        serviceContext.requestMslLogout()
                        reportedStatus
                    }
                }
                // Every failure branch passes the fetch's localized message to the callback.
                reportStatus(finalStatus, callback, fetchResponse.localizedMessage)
            }
        }
    }

    companion object {
        const val DEFAULT_ID = 0
        private lateinit var gamerIdMessagePrefix: String
        private lateinit var flushMessage: String
        private lateinit var profileCheckFailedMessage: String
        private lateinit var gamerProfileMessagePrefix: String
        private lateinit var profileNotFoundMessage: String
        private lateinit var logTag: String
        private lateinit var logoutMslMessage: String

        private lateinit var profileMapKey: String
        private lateinit var ngpAgentName: String

        private lateinit var profileAccessOkMessage: String

        private lateinit var flushTag: String

        private lateinit var nullGuidMessage: String

        init {
            gamerIdMessagePrefix = StringDecryptor.decrypt("")
            flushMessage = StringDecryptor.decrypt("")
            profileCheckFailedMessage = StringDecryptor.decrypt("")
            gamerProfileMessagePrefix = StringDecryptor.decrypt("")
            profileNotFoundMessage = StringDecryptor.decrypt("")
            logTag = StringDecryptor.decrypt("")
            logoutMslMessage = StringDecryptor.decrypt("")
            profileMapKey = StringDecryptor.decrypt("")
            ngpAgentName = StringDecryptor.decrypt("")
            profileAccessOkMessage = StringDecryptor.decrypt("")
            flushTag = StringDecryptor.decrypt("")
            nullGuidMessage = StringDecryptor.decrypt("")
        }
    }
}
