package tracking

import com.netflix.cl.model.TrackingInfo
import com.netflix.mediaclient.util.decodeString

object TrackingInfoUtil {
    /** The tracking info with the control name added to its JSON; unchanged without a name. */
    @JvmStatic
    fun withControlName(trackingInfo: TrackingInfo, controlName: String?): TrackingInfo? {
        controlName ?: return trackingInfo
        return TrackingInfo { trackingInfo.toJSONObject().put(decodeString(""), controlName) }
    }
}
