/*
 * Shows the welcome dialog and turns each of its two links into a navigation request on the
 * activity's auth view model, which then moves the flow to the login form or the privacy
 * statement.
 */
package com.netflix.mediaclient.ui.auth.welcome

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.nfgsdk.R

/** The sign-in flow's first step: goes on to the login form, or to the privacy statement. */
class WelcomeDialogFragment : AppCompatDialogFragment() {
    companion object {
        const val TAG = "WelcomeDialogFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.welcome_dialog, container, false)
        // Clears the window's default background so that only the layout's own drawing shows
        // around the dialog.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val activity = requireActivity()
        // Scoped to the activity, so every fragment of that activity gets this same view model
        // instance and sees the same navigation.
        val viewModel = ViewModelProvider(activity, SdkAuthViewModelFactory(activity)).get(SdkAuthViewModel::class.java)
        root.findViewById<View>(R.id.welcome_sign_in)?.setOnClickListener { viewModel.navigate(SdkAuthViewModel.AuthFlow.LOGIN) }
        root.findViewById<View>(R.id.welcome_privacy)?.setOnClickListener { viewModel.navigate(SdkAuthViewModel.AuthFlow.PRIVACY) }
        return root
    }
}
