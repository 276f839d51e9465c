package com.netflix.mediaclient.ui.menu

import android.content.Context
import app.auth.StatusToken
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/** What the menu asks of the platform: the profiles, signing out, the versions and ESN, the auto-login token. */
interface MenuRepository {
    fun logout(onResponse: (Status, String?) -> Unit)

    fun getProfilesList(onResponse: (Status, List<UserProfile>, UserProfile?) -> Unit)

    fun selectProfile(profileGuid: String?, pin: String, onResponse: (Status, UserProfile?) -> Unit)

    fun refreshProfiles(onResponse: (Status) -> Unit)

    fun getNgpUserVersion(): String

    fun getGameAppVersion(context: Context): String

    fun getEsn(onResponse: (String) -> Unit)

    suspend fun createAutoLoginToken(): StatusToken

    fun clear()
}
