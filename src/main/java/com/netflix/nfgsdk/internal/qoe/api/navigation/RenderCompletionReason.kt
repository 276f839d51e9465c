package com.netflix.nfgsdk.internal.qoe.api.navigation

/** How a screen's render ended; RenderCompletionReporter closes the navigation-level action by it. */
enum class RenderCompletionReason { Success, Cancelled, Error }
