package app.navigation

import com.netflix.cl.model.AppView
import com.netflix.cl.model.TrackingInfo

/** Where ActivityNavigationTracker opens the logging session of each screen it navigates to; hands back its id. */
interface NavigationSessionSink {
    fun startSession(view: AppView, origination: TrackingInfo?): Long
}
