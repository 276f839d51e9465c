package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/** What the profile gate asks of the signed-in account: its profiles, a profile's selection, a refresh, sign-out. */
interface ProfilesGateRepository {
    fun getProfilesList(onResponse: (Status, List<UserProfile>?) -> Unit)
    fun logout(onResponse: (Status, String?) -> Unit)
    fun refreshProfiles(onResponse: (Status) -> Unit)
    fun selectProfile(profileGuid: String?, pin: String, onResponse: (Status, UserProfile?, String?) -> Unit)
}
