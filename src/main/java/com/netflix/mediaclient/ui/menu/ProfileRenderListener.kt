/*
 * Forwards the render-completion reason for the profile avatar image to RenderCompletionHandler
 * with the fragment's current activity, and drops the event once the fragment is detached.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionListener
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import render.RenderCompletionHandler

internal class ProfileRenderListener(private val fragment: MenuFragment) : RenderCompletionListener {
    override fun onRenderEnded(reason: RenderCompletionReason) {
        val activity = fragment.activity ?: return
        RenderCompletionHandler.handleRenderCompletion(activity, reason)
    }
}
