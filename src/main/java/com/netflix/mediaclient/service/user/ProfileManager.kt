/*
 * Tracks the signed-in user, the profile list and the current profile, and moves them between
 * logged-out, profile-required and logged-in states. activateProfile saves a profile into the list
 * kept in preferences and then selects it, which sets the app language and may start a logging
 * session. logout clears that state and, for some reasons, writes a logout record to the shared
 * store. getUserState and getProfileGateReason only read currentProfile and pinVerified, which in
 * this class are set by activation and selection and cleared by logout. recoverSession either
 * re-selects the stored profile or hands off to the login UI on a background coroutine.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import android.os.Handler
import app.agent.AgentProvider
import app.agent.AgentServices
import com.netflix.cl.Logger
import com.netflix.cl.model.event.session.ProfileGuid
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.servicemgr.interface_.user.User
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.util.PrefsStore
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ProfileManager(
    @JvmField val platformContext: PlatformClientContext,
    handler: Handler,
    @JvmField val appComponent: AgentProvider
) {
    @JvmField
    var currentUser: User? = null
    /**
     * Assigned in the init block below from context; Kotlin runs property initializers and init
     * blocks in declaration order, so that block must stay after the context property or it would
     * read context before it is set.
     */
    val cacheKey : String
    @JvmField
    val context: Context = platformContext.getContext()
    @JvmField
    val userStore = UserProfileStore(context, appComponent)

    init {
        this.cacheKey = ProfileUtils.cacheKey(context)
    }

    @JvmField
    val profileCache = ProfileCache(context)
    @JvmField
    var currentProfile: UserProfile? = null
    /**
     * Loaded lazily from preferences by saveProfile; null means not loaded yet, and selectProfile
     * treats null as having no profiles at all.
     */
    @JvmField
    var profiles: MutableList<UserProfile>? = null
    /**
     * Set true when selectProfile starts a session and reset by logout; getUserState lets a
     * PIN-locked profile count as logged in only while this is true.
     */
    @JvmField
    var pinVerified = false

    /**
     * Order matters: saveProfile runs first so profiles is loaded and holds this profile, letting
     * selectProfile at the end find it by guid and start a SESSION; with the list still null,
     * selectProfile would clear currentProfile instead.
     */
    fun activateProfile(profile: UserProfile, ssoToken: String) {
        this.userStore.setCurrent(ssoToken)
        Log.debugFormat(logTag, ssoTokenMessage, ssoToken)
        saveProfile(profile)
        Log.debugFormat(
            logTag,
            languageChangedMessage,
            *arrayOf(profile.primaryLanguage)
        )
        LocaleManager
            .getInstance(context)
            .setLanguage(profile.primaryLanguage)
        currentProfile = profile
        Log.debugFormat(logTag, currentProfileMessage, *arrayOf(profile))
        selectProfile(profile.profileGuid, ProfileSelectionReason.SESSION)
    }

    fun logout(reason: UserAgent.LogoutReason) {
        Log.debugFormat(logTag, logoutMessage, *arrayOf<Any>(reason))
        // Only the store update holds the userStore lock; the field resets that follow are not
        // synchronized.
        synchronized(userStore) {
            userStore.setCurrent(null)
        }
        currentProfile = null
        profiles = null
        currentUser = null
        pinVerified = false
        // Only logouts not started by the user write a logout record to the shared store;
        // USER_LOGOUT just clears local state.
        if (reason != UserAgent.LogoutReason.USER_LOGOUT) {
            Log.debug(logTag, logoutStoreMessage)
            val storeApi: NgpStoreApi = (appComponent as AgentServices).storeApi
            val blob = NgpStoreApi.LogoutStoreBlob()
            blob.sharedSignOutTime = System.currentTimeMillis()
            // The creation time reuses the sign-out timestamp, so both fields hold the same
            // instant.
            blob.creationTimeInMs = blob.sharedSignOutTime
            blob.writer = context.packageName
            storeApi.writeLogoutStore(blob)
        } else {
            Log.debug(logTag, noLogoutStoreMessage)
        }
    }

    /**
     * Replaces the entry with the same profileGuid or appends, then persists the whole list.
     * Example: with stored profiles [A, B], saving a new copy of B overwrites index 1 and keeps
     * two entries, while saving C appends it and gives three.
     */
    fun saveProfile(profile: UserProfile) {
        // On first use the list comes from preferences; a missing or empty value, or a null parse
        // result, starts an empty list.
        if (this.profiles == null) {
            val value: String? = PrefsStore.getString2(context, profilesPrefKey, null)
            if (!StringUtils.isEmpty(value)) {
                profiles = ProfileUtils.parseProfiles(value)
            }
            if (profiles == null) {
                profiles = ArrayList()
            }
        }
        val list: MutableList<UserProfile>? = this.profiles
        val list2 = list as MutableList<Any?>
        val it: Iterator<*> = (list2 as Iterable<*>).iterator()
        var index = 0
        var replaced = false
        // index follows the iterator position so a match can be overwritten in place; only the
        // first entry with a matching guid is replaced.
        while (true) {
            if (!it.hasNext()) {
                break
            }
            if (StringUtils.isEqual((it.next() as UserProfile).profileGuid, profile.profileGuid)) {
                list2[index] = profile
                replaced = true
                break
            }
            index++
        }
        if (!replaced) {
            list2.add(profile)
        }
        ProfileUtils.saveProfiles(context, list2)
    }

    /**
     * Linear search by guid; a null list or no match clears currentProfile and returns without
     * touching pinVerified or the language.
     */
    fun selectProfile(guid: String?, reason: ProfileSelectionReason) {
        val list: List<UserProfile>? = this.profiles
        if (list == null) {
            this.currentProfile = null
            Log.error(logTag, noProfilesMessage)
            return
        }
        val it: Iterator<*> = list.iterator()
        while (true) {
            if (!it.hasNext()) {
                this.currentProfile = null
                Log.error(logTag, profileNotFoundMessage)
                return
            }
            val profile = it.next() as UserProfile
            if (profile.profileGuid == guid) {
                Log.debugFormat(logTag, profileSelectedMessage, *arrayOf(guid))
                this.currentProfile = profile
                // A PIN-locked profile chosen through the PIN flow does not start a session here
                if (reason == ProfileSelectionReason.SESSION ||
                    (reason == ProfileSelectionReason.PIN && !profile.isProfilePinLocked) ||
                    reason == ProfileSelectionReason.AUTOMATIC
                ) {
                    Log.debugFormat(logTag, signInMessage, reason)
                    // Within this class pinVerified is set true only here; in the ignored branch
                    // it keeps whatever value it had.
                    this.pinVerified = true
                    Logger.startSession(ProfileGuid(guid))
                } else {
                    Log.debugFormat(
                        logTag,
                        selectionIgnoredMessage,
                        *arrayOf(reason.name, this.pinVerified)
                    )
                }
                // The language is applied whether or not a session was started.
                LocaleManager
                    .getInstance(this.context)
                    .setLanguage(this.currentProfile!!.primaryLanguage)
                if (reason == ProfileSelectionReason.PIN) {
                    Log.debug(logTag, pinCheckMessage)
                    Log.debug(
                        logTag,
                        if (this.currentProfile!!.isProfilePinLocked)
                            pinLockedMessage else defaultProfileSelectedMessage
                    )
                } else {
                    Log.debug(logTag, defaultMessage)
                }
                return
            }
        }
    }

    /**
     * Example: a PIN-locked profile with gamerProfileId and gamerAccessToken set returns
     * PROFILE_REQUIRED until pinVerified is true, then LOGGED_IN; a missing id or token gives
     * PROFILE_REQUIRED whatever the PIN state.
     */
    fun getUserState(): UserAgent.UserState {
        val profile = this.currentProfile
            ?: return UserAgent.UserState.LOGGED_OUT
        if ((!profile.isProfilePinLocked || this.pinVerified)
            &&
                this.currentProfile!!.gamerProfileId != null
                && this.currentProfile!!.gamerAccessToken !=
                null) {
            return UserAgent.UserState.LOGGED_IN
        }
        return UserAgent.UserState.PROFILE_REQUIRED
    }

    fun getAppPackageName(): String =
        context.packageName

    /**
     * The PIN lock check comes first, so a profile that is both locked and incomplete reports
     * checkAccessProfileReselectionRequired.
     */
    fun getProfileGateReason(): ProfileGateReason =
        if (this.currentProfile != null && this.currentProfile!!.isProfilePinLocked)
            ProfileGateReason.checkAccessProfileReselectionRequired
        else if (ProfileUtils.isIncomplete(this.currentProfile))
            ProfileGateReason.currentProfileIncomplete
        else ProfileGateReason.unknown

    /**
     * With no user, only the login UI flow is launched. Otherwise the store is switched to the
     * user's guid, the profile guid it then reports is selected with AUTOMATIC, and the profile
     * gate is shown with currentProfileDeletedElsewhere.
     */
    fun recoverSession() {
        val user = this.currentUser
        if (user == null) {
            Log.warn(logTag, noUserMessage)
            // launchOnIo returns at once and the UI call runs later on the IO dispatcher, so
            // recoverSession does not wait for it.
            launchOnIo {
                platformContext.getUi().completeLoginPasswordUIFlow()
            }
        } else {
            Log.warnFormat(logTag, profileErrorMessage, *arrayOf(this.currentProfile))
            Log.debugFormat(logTag, userGuidMessage, *arrayOf(user.getUserGuid()))
            this.userStore.setCurrent(user.getUserGuid())
            Log.debugFormat(logTag, storeMessage, *arrayOf(this.userStore.currentProfileGuid))
            // If the stored guid is not in profiles, selectProfile leaves currentProfile null and
            // the gate below still opens.
            selectProfile(this.userStore.currentProfileGuid, ProfileSelectionReason.AUTOMATIC)
            Log.debug(logTag, gateMessage)
            launchOnIo {
                platformContext.getUi().completeShowProfileGateFlow(ProfileGateReason.currentProfileDeletedElsewhere)
            }
        }
    }

    /**
     * Log tags, messages, parameter names and the preferences key are plain vars filled by
     * initStrings when the companion object is first initialized.
     */
    companion object {
        private var contextParamName: String = ""
        private var defaultMessage: String = ""
        private var defaultProfileSelectedMessage: String = ""
        private var gateMessage: String = ""
        private var logoutMessage: String = ""
        private var logoutStoreMessage: String = ""
        private var languageChangedMessage: String = ""
        private var logTag: String = ""
        private var signInMessage: String = ""
        private var currentProfileMessage: String = ""
        private var noLogoutStoreMessage: String = ""
        private var noProfilesMessage: String = ""
        private var noUserMessage: String = ""
        private var pinCheckMessage: String = ""
        private var pinLockedMessage: String = ""
        private var profileErrorMessage: String = ""
        private var profileNotFoundMessage: String = ""
        private var profileSelectedMessage: String = ""
        private var profilesPrefKey: String = ""
        private var selectionIgnoredMessage: String = ""
        private var ssoTokenMessage: String = ""
        private var storeMessage: String = ""
        private var storeParamName: String = ""
        private var userGuidMessage: String = ""

        init {
            initStrings(false)
        }

        /**
         * Assigns each string field from StringDecoder; the companion init calls it with reload
         * false.
         */
        @JvmStatic
        fun initStrings(reload: Boolean) {
            if (reload) {
                initStrings(false)
            }
            profileNotFoundMessage =
                StringDecoder.decrypt("")
            contextParamName =
                StringDecoder.decrypt("")
            noUserMessage =
                StringDecoder.decrypt("")
            pinLockedMessage =
                StringDecoder.decrypt("")
            userGuidMessage =
                StringDecoder.decrypt("")
            selectionIgnoredMessage =
                StringDecoder.decrypt("")
            defaultMessage = StringDecoder.decrypt("")
            logoutMessage =
                StringDecoder.decrypt("")
            storeParamName =
                StringDecoder.decrypt("")
            gateMessage =
                StringDecoder.decrypt("")
            logTag = StringDecoder.decrypt("")
            storeMessage =
                StringDecoder.decrypt("")
            signInMessage =
                StringDecoder.decrypt("")
            logoutStoreMessage =
                StringDecoder.decrypt("")
            profileErrorMessage =
                StringDecoder.decrypt("")
            languageChangedMessage =
                StringDecoder.decrypt("")
            defaultProfileSelectedMessage =
                StringDecoder.decrypt("")
            profileSelectedMessage =
                StringDecoder.decrypt("")
            currentProfileMessage =
                StringDecoder.decrypt("")
            pinCheckMessage = StringDecoder.decrypt("")
            noProfilesMessage =
                StringDecoder.decrypt("")
            ssoTokenMessage =
                StringDecoder.decrypt("")
            noLogoutStoreMessage =
                StringDecoder.decrypt("")
            profilesPrefKey =
                StringDecoder.decrypt("")
        }

        /**
         * Starts the block in GlobalScope on Dispatchers.IO; the job is neither returned nor tied
         * to any lifecycle, so callers cannot cancel or await it.
         */
        @JvmStatic
        fun launchOnIo(block: suspend () -> Unit) {
            GlobalScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT) { block() }
        }
    }
}
