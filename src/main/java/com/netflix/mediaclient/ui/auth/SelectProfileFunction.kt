/*
 * Adapts a two-argument callback so that a profile-selection result, with a nullable status and a
 * nullable profile, reaches the view model unchanged.
 */
package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/**
 * Passes selected profile status to the view model
 */
internal class SelectProfileFunction(private val viewModel : SdkAuthViewModel) : Function2<Status?, UserProfile?, Unit> {
    override fun invoke(
        status : Status?,
        profile : UserProfile?,
    ) {
        viewModel.handleProfileSelectionResponse(status, profile)
    }
}
