package shared

import com.apollographql.apollo3.api.Fragment
import com.netflix.cl.model.TrackingInfo

/** An item of the page that carries its server data and the tracking info its impressions and clicks log. */
interface TrackedItem {
    fun getData(): Fragment.Data
    fun getTracking(): TrackingInfo?
}
