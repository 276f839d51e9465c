/*
 * Sends the outcome of a render to ExtLogger, but only while a navigation level is set. Each
 * report clears navigationLevel, so a second call for the same render only writes a debug log and
 * returns.
 */
package app.navigation

import logging.LogTagBase
import com.netflix.cl.ExtLogger
import com.netflix.cl.model.event.session.action.RenderNavigationLevel
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

internal class RenderCompletionReporter {
    companion object : LogTagBase(StringDecoder.decrypt(""))

    /**
     * The caller must set this before reportRenderCompletion, or the report is skipped.
     */
    internal var navigationLevel: RenderNavigationLevel? = null

    internal fun reportRenderCompletion(reason: RenderCompletionReason) {
        if (navigationLevel == null) {
            Log.d(logTag, "")
            return
        }

        when (reason) {
            RenderCompletionReason.Success -> ExtLogger.endExclusiveAction("")
            RenderCompletionReason.Cancelled -> ExtLogger.cancelExclusiveAction("")
            // A failure is reported with null as its second argument.
            RenderCompletionReason.Error -> ExtLogger.failedExclusiveAction(
                "",
                null
            )
        }

        navigationLevel = null
    }
}
