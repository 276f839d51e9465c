/*
 * Applies account data received for the user: it records whether the signed-in account changed,
 * saves the profile list and current user to preferences, and then makes the primary profile
 * current. handleAccountData is the entry point and runs in a fixed order, with the writes first
 * and profile selection last, so an early return still leaves the stored data updated.
 * refreshProfiles is called from it to request language splits for the profiles' languages. The
 * shared state comes from UserServiceBase: userState, profileCache, currentUserId and the service
 * provider.
 */
package com.netflix.mediaclient.service.user

import app.core2.AgentHost
import android.os.Handler
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.PrefsStore
import com.netflix.mediaclient.util.StringUtils
import com.netflix.msl.MslException
import java.util.stream.Collectors
import netflix.lifecycle.StatusCodes

abstract class AccountDataHandler(
    handler: Handler,
    serviceProvider: UserAgentImpl,
    profileAgent: AgentHost
) : UserServiceBase(handler, serviceProvider, profileAgent) {
    companion object

    /**
     * Builds a set of distinct non-null primary languages and hands it to LocaleManager; for
     * languages en, en, null, fr the set is {en, fr}. A null list returns before LocaleManager is
     * touched.
     */
    fun refreshProfiles(profiles: ArrayList<UserProfile>?) {
        // Maps every profile to a string and stores the non-null ones
        val set = profiles?.stream()?.map { it.primaryLanguage }?.filter { it != null }?.collect(
            Collectors.toSet()
        )
            ?: return
        LocaleManager.getInstance(context).installLanguageSplits(set)
    }

    fun handleAccountData(accountData: AccountData): Status {
        // Decoded once here and used only as the prefix of the identity-mismatch warning further
        // down.
        val warnPrefix = StringDecoder.decode("")
        Log.debug(StringDecoder.decode(""), currentUserId + StringDecoder.decode("") + accountData)
        val context = serviceProvider.context
        val string = accountData.accountId
        // Compares the stored account id with the incoming one. With no stored id this is a first
        // run, so the id is stored and no change is reported. An equal id changes nothing. A
        // different id overwrites the stored one and reports a change.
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
        // Set before any profile check so the delete flag reflects the account comparison even
        // when a later step returns early.
        serviceProvider.shouldDeleteUserData = didUserChange

        val profileWrapper = userState
        val profileList = accountData.profiles
        // A null profile list is only logged; the profiles already in userState are kept and
        // nothing is saved.
        if (profileList == null) {
            Log.error(StringDecoder.decode(""), StringDecoder.decode(""))
        } else {
            profileWrapper.profiles = profileList
            Log.debugFormat(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                profileWrapper.userStore.currentProfileGuid
            )
            Log.debug(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            ProfileUtils.saveProfiles(profileWrapper.context, profileWrapper.profiles)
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
            // The profile's toString output is what gets persisted, so its format is the stored
            // format.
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

        // The primary profile is checked only after the profiles and current user have been
        // written, so a NO_PRIMARY_PROFILE result still leaves those writes in place.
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
                serviceProvider.getMSLUserCredentialRegistry().userIdentity
            // A non-empty MSL identity that differs from the decoded constant ends the method with
            // OK after a warning. This skips the language refresh and profile selection.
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
            // selectProfile below reads userStore.currentProfileGuid, so the primary guid must be
            // set here first.
            userState.userStore.setCurrent(primaryProfile.getProfileGuid())
            Log.debug(
                StringDecoder.decode(""),
                currentUserId + StringDecoder.decode("") + userState.userStore.currentProfileGuid
            )
            profileCache.updateToken(null)
            val profileManager = userState
            profileManager.selectProfile(
                profileManager.userStore.currentProfileGuid,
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
