package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import kotlinx.coroutines.flow.Flow

/** What the sign-in screens ask of the account: its login state, login config, sign-in and its profiles. */
interface AuthRepository {
    fun loggedInsStatusFlow(): Flow<Boolean>

    fun fetchLoginConfig(onResponse: (Status, NgpLoginConfigurationQuery.Data?) -> Unit)

    fun getProfilesList(onResponse: (Status, List<UserProfile>) -> Unit)

    fun login(loginParams: LoginParams, handleLoginResponse: (Status) -> Unit)

    fun refreshProfiles(onResponse: (Status) -> Unit)

    fun selectProfile(profileGuid: String?, pin: String, onResponse: (Status, UserProfile?) -> Unit)
}
