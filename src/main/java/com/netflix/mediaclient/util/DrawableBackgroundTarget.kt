/*
 * Glide target that shows a loaded drawable as a view's background rather than as image content;
 * Glide calls onResourceReady when a load finishes and onLoadCleared when the request is cleared.
 */
package com.netflix.mediaclient.util

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class DrawableBackgroundTarget (private val targetView: View) : CustomTarget<Drawable>() {
    companion object {
        lateinit var resourceNullMessage: String
        lateinit var viewNullMessage: String
        init {
            initStrings(false)
        }
        @JvmStatic
        fun initStrings(init: Boolean) {
            if (init) {
                initStrings(false)
            }
            resourceNullMessage = StringDecoder.decode("")
            viewNullMessage = StringDecoder.decode("")
        }
    }

    override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
        targetView.background = drawable
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // Glide requires the old drawable to be dropped here, so the placeholder, possibly null,
        // replaces it on the view.
        targetView.background = placeholder
    }
}
