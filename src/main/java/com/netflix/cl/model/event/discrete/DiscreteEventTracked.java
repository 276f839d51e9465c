/*
 * Adds tracking info to discrete events. The info given to the constructor is returned by
 * trackingInfo() and written under trackingInfoKey by toJSONObject, after the fields from
 * DiscreteEvent's chain.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;

import org.json.JSONObject;

public abstract class DiscreteEventTracked extends DiscreteEvent
        implements Tracked {

    private TrackingInfo trackingInfo;

    public DiscreteEventTracked(TrackingInfo trackingInfo) {
        super();
        // No context type is added here, so tracked events carry only the types their parents and
        // subclasses add.
        this.trackingInfo = trackingInfo;
    }
    
    static String trackingInfoKey;

    static {
        initStrings8(false);
    }

    public static void initStrings8(boolean second) {
        if (second == true)
            initStrings8(false);

        trackingInfoKey = PushNotificationDismissed.decryptString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();

        // Uses the inherited addJsonSerializerToJson helper rather than an ExtCLUtils method.
        addJsonSerializerToJson(json, trackingInfoKey, trackingInfo);

        return json;
    }

    @Override
    public TrackingInfo trackingInfo() {
        return trackingInfo;
    }
}
