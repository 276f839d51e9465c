package com.netflix.mediaclient.service.user

import android.content.Context
import app.actions.ActionEntry
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.JsonUtils
import com.netflix.mediaclient.util.PrefsStore

/** The profile rules the sign-in state rests on, and the profiles' store in the preferences. */
object ProfileUtils {
    private val profilesKey = StringDecoder.decode("")

    /** The key of the profile cache of this app. */
    @JvmStatic
    fun cacheKey(context: Context): String = context.packageName

    /** A profile lacks the gamer identity or token that the server hands out when the profile is selected. */
    @JvmStatic
    fun isIncomplete(profile: UserProfile?): Boolean =
        profile == null || profile.gamerProfileId == null || profile.gamerAccessToken == null

    /** The profile must create its handle before it plays. */
    @JvmStatic
    fun needsHandleCreation(profile: UserProfile): Boolean =
        profile.handleConfiguration?.isHandleRequired == true && profile.fullHandle.isNullOrEmpty()

    /** The player has to pass the profile gate: no profile, or one that must create its handle first. */
    @JvmStatic
    fun requiresProfileGate(profile: UserProfile?): Boolean = profile == null || needsHandleCreation(profile)

    @JvmStatic
    fun parseProfiles(json: String?): MutableList<UserProfile>? =
        JsonUtils.gson.fromJson(json, Array<ActionEntry>::class.java)?.toMutableList<UserProfile>()

    @JvmStatic
    fun saveProfiles(context: Context, profiles: List<*>?) {
        PrefsStore.putString(context, profilesKey, JsonUtils.gson.toJson(profiles))
    }
}
