/*
 * Builds a plain alert dialog titled with the profile name, with a fixed message about handles and
 * the profile's avatar below it; both values come from the fragment arguments.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.netflix.nfgsdk.R

/** The handle screen's "learn more": what a game handle is, told to the profile with its avatar. */
class InterstitialDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val avatar = ImageView(requireContext())
        // Glide loads the image in the background and ties the request to this fragment's
        // lifecycle.
        Glide.with(this).load(requireArguments().getString(AVATAR_URL)).into(avatar)
        return AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString(PROFILE_NAME))
            .setMessage(R.string.handle_learn_more_message)
            .setView(avatar)
            .setPositiveButton(R.string.label_ok, null)
            .create()
    }

    companion object {
        private const val AVATAR_URL = "avatarUrl"
        private const val PROFILE_NAME = "profileName"

        /**
         * The arguments go in a bundle so they are restored when the system recreates the
         * fragment.
         */
        fun newInstance(avatarUrl: String?, profileName: String?) = InterstitialDialogFragment().apply {
            arguments = bundleOf(AVATAR_URL to avatarUrl, PROFILE_NAME to profileName)
        }
    }
}
