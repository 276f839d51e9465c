package render

import android.app.Activity
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

/** Ends the render of the screen that an activity shows, for the SDK's own activities. */
object RenderCompletionHandler {
    @JvmStatic
    fun handleRenderCompletion(activity: Activity, reason: RenderCompletionReason) {
        (activity as? NetflixActivity)?.endRenderNavigationLevelSession(reason)
    }
}
