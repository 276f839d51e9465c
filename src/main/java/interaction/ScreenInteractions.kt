package interaction

import android.app.Activity
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.discrete.Presented
import com.netflix.cl.model.event.discrete.Selected

/** Logs that [activity] shows the player the screen [view]. */
fun Logger.reportScreenShown(activity: Activity, view: AppView) {
    logEvent(Presented(view, false, null))
}

/** Logs that the player acted on the screen [view] of [activity] (closed its dialog). */
fun Logger.uiHadInteractionThatGuaranteesUserNeuter(activity: Activity, view: AppView) {
    logEvent(Selected(view, null, null, null))
}
