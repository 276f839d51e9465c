/*
 * Abstract base class for measurement events: it adds its context type and carries a measurement
 * id, written under measurementIdKey on top of DiscreteEvent's JSON, so every subclass report
 * includes that id.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public abstract class MeasurementReported extends DiscreteEvent {

    private Long measurementId;

    public MeasurementReported(Long measurementId) {
        addContextType(measurementReportedContextType);
        // A null id is kept and passed to addObjectToJson as it is.
        this.measurementId = measurementId;
    }

    static String measurementIdKey;

    static String measurementReportedContextType;

    static {
        initStrings4(false);
    }

    public static void initStrings4(boolean second) {
        if(second == true)
            initStrings4(false);

        measurementIdKey = PushNotificationDismissed.decryptString("");
        measurementReportedContextType = PushNotificationDismissed.decryptString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, measurementIdKey, measurementId);
        return json;
    }
}
