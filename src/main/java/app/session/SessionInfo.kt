package app.session

import com.netflix.cl.model.TrackingInfo
import org.json.JSONObject

/** The tracking data of a notification event: the JSON data that the game hands over with the event. */
class SessionInfo(jsonData: String) : TrackingInfo {
    private val json = JSONObject(jsonData)

    override fun toJSONObject(): JSONObject = json
}
