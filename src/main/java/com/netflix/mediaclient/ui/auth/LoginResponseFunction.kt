package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.android.app.Status

/**
 * Passes log in status to the view model
 */
internal class LoginResponseFunction(private val viewModel : SdkAuthViewModel) : Function1<Status?, Unit> {
    override fun invoke(status : Status?) {
        viewModel.handleLoginResponse(status)
    }
}
