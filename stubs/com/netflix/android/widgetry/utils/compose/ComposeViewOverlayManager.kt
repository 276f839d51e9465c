// Stand-in for the maker's widget library (not served by any registry here): shows composables over an activity's
// content, in a ComposeView added to its decor view.
package com.netflix.android.widgetry.utils.compose

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

class ComposeViewOverlayManager(private val activity: Activity) {
    private var overlay: ComposeView? = null

    fun show(content: @Composable () -> Unit) {
        val view = overlay ?: ComposeView(activity).also {
            (activity.window.decorView as ViewGroup).addView(it)
            overlay = it
        }
        view.setContent(content)
    }

    fun dismiss() {
        overlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlay = null
    }
}
