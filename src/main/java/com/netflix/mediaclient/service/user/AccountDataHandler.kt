package com.netflix.mediaclient.service.user

import agent.RequestContext
import agent.RequestContextImpl
import android.os.Handler
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.PrefsStore
import com.netflix.mediaclient.util.StringUtils
import com.netflix.msl.MslException
import java.util.stream.Collectors
import signin.SignInResult
import netflix.lifecycle.StatusCodes

abstract class AccountDataHandler(
    handler: Handler,
    serviceProvider: UserAgentImpl,
    profileAgent: RequestContext
) : UserServiceBase(handler, serviceProvider, profileAgent) {
    companion object

    fun refreshProfiles(profiles: ArrayList<UserProfile>?) {
        // Maps every profile to a string and stores the non-null ones
        val set = profiles?.stream()?.map { it.profileGuid }?.filter { it != null }?.collect(
            Collectors.toSet()
        )
            ?: return
        PreferredLanguageStore.getInstance(context).saveLanguages(set)
    }

    fun handleAccountData(accountData: AccountData): SignInResult {
        val warnPrefix = StringDecoder.decode("")
        Log.debug(StringDecoder.decode(""), currentUserId + StringDecoder.decode("") + accountData)
        val context = serviceProvider.appContext
        val string = accountData.accountId
        val lastUserId = PrefsStore.getString2(context, StringDecoder.decode(""), null)
        var didUserChange: Boolean
        if (lastUserId == null) {
            Log.infoFormat(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                *arrayOf<Any?>(string)
            )
            PrefsStore.putString(context, StringDecoder.decode(""), string)
            didUserChange = false
        } else if (lastUserId!!.equals(string)) {
            Log.info(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            didUserChange = false
        } else {
            Log.info(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            PrefsStore.putString(context, StringDecoder.decode(""), string)
            didUserChange = true
        }
        serviceProvider.deleteUserDataPending = didUserChange

        val profileWrapper = userState
        val profileList = accountData.profiles
        if (profileList == null) {
            Log.error(StringDecoder.decode(""), StringDecoder.decode(""))
        } else {
            profileWrapper.profiles = profileList
            Log.debugFormat(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                profileWrapper.userStore.userGuid
            )
            Log.debug(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            ProfileUtils.persistProfiles(profileWrapper.context, profileWrapper.profiles)
        }
        val currentUser = accountData.primaryProfile
        if (currentUser == null) {
            Log.error(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        } else {
            profileWrapper.currentUser = currentUser
            val context = profileWrapper.context
            val data = currentUser.toString()
            if (Log.debugEnabled) {
                Log.debug(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") + data
                )
            }
            PrefsStore.putString(
                context,
                StringDecoder.decode(""),
                data
            )
        }

        val primaryProfile = accountData.findPrimaryProfile()
        if (primaryProfile == null) {
            Log.error(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            return StatusCodes.NO_PRIMARY_PROFILE
        }

        try {
            val userGuid =
                (serviceProvider.getMSLUserCredentialRegistry() as UserCredentialRegistryImpl).userGuid
            if (!StringUtils.isEmpty(userGuid) && StringDecoder.decode("") != userGuid) {
                Log.warn(
                    StringDecoder.decode(""),
                    warnPrefix + userGuid + StringDecoder.decode("")
                )
                return StatusCodes.OK
            }
            Log.debug(
                StringDecoder.decode(""),
                currentUserId + StringDecoder.decode("")
            )
            refreshProfiles(accountData.profiles)
            Log.debug(
                StringDecoder.decode(""),
                currentUserId + StringDecoder.decode("") + userGuid
            )
            Log.debug(
                StringDecoder.decode(""),
                currentUserId + StringDecoder.decode("") + primaryProfile.getProfileGuid()
            )
            (profileAgent as RequestContextImpl).attachProfile(primaryProfile.getProfileGuid())
            userState.userStore.saveGuid(primaryProfile.getProfileGuid())
            Log.debug(
                StringDecoder.decode(""),
                currentUserId + StringDecoder.decode("") + userState.userStore.userGuid
            )
            profileCache.clearSession()
            val profileManager = userState
            profileManager.selectProfile(
                profileManager.userStore.userGuid,
                ProfileSelectionReason.ACCOUNT_DATA
            )
            return StatusCodes.OK
        } catch (exception: MslException) {
            Log.logWithThrowable(
                StringDecoder.decode(""),
                exception,
                currentUserId + StringDecoder.decode("")
            )
            return NetflixStatus(StatusCode.MSL_ERROR)
        }
    }
}
