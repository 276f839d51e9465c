/*
 * Pairs a view and origination with a mutable session id, where -1 marks an ended session.
 */
package app.navigation

import com.netflix.cl.model.AppView
import com.netflix.cl.model.TrackingInfo

class NavigationEntry(
    val view: AppView,
    var sessionId: Long,
    val origination: TrackingInfo?
)
