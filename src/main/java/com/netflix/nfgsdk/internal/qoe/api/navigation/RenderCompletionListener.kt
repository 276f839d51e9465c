package com.netflix.nfgsdk.internal.qoe.api.navigation

/** Told when a view that renders remote content (an image) has finished, and how. */
interface RenderCompletionListener {
    fun onRenderEnded(reason: RenderCompletionReason)
}
