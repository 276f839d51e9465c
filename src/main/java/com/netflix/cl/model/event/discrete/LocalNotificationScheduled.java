/*
 * Records a scheduled local notification as a tracked discrete event. The constructor passes
 * tracking info to DiscreteEventTracked and keeps the duration, payload and creation time, which
 * toJSONObject writes after the tracking info. The duration and creation time are boxed Longs
 * written through the object helper, while the payload object goes through addJsonToJson.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class LocalNotificationScheduled extends DiscreteEventTracked
        implements Tracked {
    private Long duration;
    private JSONObject payload;
    private Long createdTime;

    public LocalNotificationScheduled(Long duration, JSONObject payload,
            Long createdTime, TrackingInfo trackingInfo) {
        // super must come first, so the tracking info is stored before this class adds its context
        // type.
        super(trackingInfo);

        addContextType(localNotificationContextType);

        this.duration = duration;
        this.payload = payload;
        this.createdTime = createdTime;
    }

    static String localNotificationContextType;

    static String payloadKey;

    static String durationKey;

    static String createdTimeKey;

    static {
        initStrings12(false);
    }

    public static void initStrings12(boolean second) {
        if(second == true)
            initStrings12(false);

        localNotificationContextType = PushNotificationDismissed.decryptString("");
        payloadKey = PushNotificationDismissed.decryptString("");
        durationKey = PushNotificationDismissed.decryptString("");
        createdTimeKey = PushNotificationDismissed.decryptString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();

        ExtCLUtils.addObjectToJson(json, durationKey, duration);
        ExtCLUtils.addJsonToJson(json, payloadKey, payload);
        ExtCLUtils.addObjectToJson(json, createdTimeKey, createdTime);

        return json;
    }
}
