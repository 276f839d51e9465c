package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/**
 * Passes fetching profiles status and the fetched list of profiles to the view model
 */
internal class FetchProfilesListFunction(private val viewModel : SdkAuthViewModel) : Function2<Status?, List<UserProfile>, Unit> {
    override fun invoke(
        statusCode : Status?,
        userProfiles : List<UserProfile>,
    ) {
        viewModel.handleResponse(statusCode, userProfiles)
    }
}
