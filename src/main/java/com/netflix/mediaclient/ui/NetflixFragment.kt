/*
 * Base fragment that, once its view exists, picks a value by screen orientation, passes it through
 * VisibilityCounterViewModel.decodeString and has Glide load the result as the view's background
 * through a DrawableBackgroundTarget wrapping that view.
 */
package com.netflix.mediaclient.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.DrawableBackgroundTarget

/**
 * Base class for all the Netflix Fragments
 */
open class NetflixFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any exception while resolving or loading the background is caught and only logged, so a
        // failed image never stops the fragment's view from being set up.
        try {
            val bgUrlValue = VisibilityCounterViewModel.decodeString(
                when (resources.configuration.orientation) {
                    Configuration.ORIENTATION_LANDSCAPE -> ""
                    else -> ""
                }
            )
            Glide.with(this)
                .load(bgUrlValue)
                .into(DrawableBackgroundTarget(view))
        } catch (e: Exception) {
            Log.error(VisibilityCounterViewModel.decodeString(""), VisibilityCounterViewModel.decodeString(""))
        }
    }

    companion object {
        const val BG_IMAGE_URL = "file:///android_asset/BlurredBoxShot_Portrait.jpg"
        const val BG_LANDSCAPE_IMAGE_URL = "file:///android_asset/BlurredBoxShot_Landscape.jpg"
        const val TAG = "NetflixFragment_TAG"
    }
}
