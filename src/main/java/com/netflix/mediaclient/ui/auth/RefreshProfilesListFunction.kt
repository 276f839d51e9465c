package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.android.app.Status

/**
 * Passes refreshing profiles status to the view model
 */
internal class RefreshProfilesListFunction(private val viewModel : SdkAuthViewModel) : Function1<Status, Unit> {
    override fun invoke(status : Status) {
        viewModel.handleRefreshProfilesResponse(status)
    }

}
