/*
 * Wraps an origination string in a one-field JSON object that serves as tracking info.
 */
package app.navigation

import com.netflix.cl.model.TrackingInfo
import org.json.JSONObject

/**
 * Tracking info holding the origination as JSON.
 */
class JsonTrackingInfo(origination: String) : TrackingInfo {
    /**
     * Built once, so toJSONObject and toString always return this same object.
     */
    val json = JSONObject().apply { put(a_2.CvX(""), origination) }
    override fun toJSONObject(): JSONObject = json
    override fun toString() = json.toString()

    companion object TrackingInfoCompanion
}
